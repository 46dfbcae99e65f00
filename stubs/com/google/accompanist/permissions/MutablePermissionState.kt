// Stand-in for Accompanist Permissions (com.google.accompanist:accompanist-permissions): a runtime
// permission's status as Compose state, read from the framework's permission check.
package com.google.accompanist.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

sealed interface PermissionStatus {
    object Granted : PermissionStatus

    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

val PermissionStatus.isGranted: Boolean get() = this == PermissionStatus.Granted

interface PermissionState {
    val permission: String
    val status: PermissionStatus

    fun launchPermissionRequest()
}

class MutablePermissionState(
    override val permission: String,
    private val context: Context,
    private val activity: Activity,
) : PermissionState {

    override var status: PermissionStatus by mutableStateOf(currentStatus())

    /** Asks the activity for the permission; the result comes back through refreshPermissionStatus. */
    override fun launchPermissionRequest() {
        // Calls Activity.requestPermissions directly, whereas Accompanist launches an
        // ActivityResultLauncher whose result refreshes the status; here the status changes only
        // when refreshPermissionStatus is called.
        activity.requestPermissions(arrayOf(permission), REQUEST_CODE)
    }

    fun refreshPermissionStatus() {
        status = currentStatus()
    }

    private fun currentStatus(): PermissionStatus =
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(activity.shouldShowRequestPermissionRationale(permission))
        }

    private companion object {
        const val REQUEST_CODE = 0x5e2
    }
}
