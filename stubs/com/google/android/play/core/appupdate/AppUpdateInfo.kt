// Stand-in for Play Core's in-app updates (com.google.android.play:app-update): what the store
// says about an update of this app.
package com.google.android.play.core.appupdate

class AppUpdateInfo(
    private val packageName: String,
    private val updateAvailability: Int,
    private val installStatus: Int,
) {
    fun packageName(): String = packageName

    fun updateAvailability(): Int = updateAvailability

    fun installStatus(): Int = installStatus
}
