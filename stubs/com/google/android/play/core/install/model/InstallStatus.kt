// Stand-in for Play Core's in-app updates (com.google.android.play:app-update): the install
// states of an update.
package com.google.android.play.core.install.model

object InstallStatus {
    const val UNKNOWN = 0
    const val CANCELED = 6
    const val DOWNLOADED = 11
}

object UpdateAvailability {
    const val UNKNOWN = 0
    const val UPDATE_NOT_AVAILABLE = 1
}
