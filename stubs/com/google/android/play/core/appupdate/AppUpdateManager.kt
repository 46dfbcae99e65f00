// Stand-in for Play Core's in-app updates (com.google.android.play:app-update). There is no Play
// Store here: every check answers that no update is available, and nothing is downloaded.
package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateManager(private val packageName: String) {
    /** How many times an install of a downloaded update was asked for. */
    var completeUpdateRequests = 0
        private set

    /** What the store says of an update of this app: none is available. */
    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Tasks.forResult(AppUpdateInfo(packageName, UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN))

    /** Asks to install a downloaded update; none is ever downloaded here, so the task fails. */
    fun completeUpdate(): Task<Void?> {
        completeUpdateRequests++
        return Tasks.forException(IllegalStateException("No downloaded update to install."))
    }
}

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = AppUpdateManager(context.packageName)
}
