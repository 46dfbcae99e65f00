package com.syrino.android.presenters.permission

import android.Manifest
import android.content.pm.PackageManager
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication

/**
 * Device permissions the app asks for. handlePermission answers at once when the permission is
 * held; otherwise it asks the system through the main activity and answers false for now (the
 * user's answer arrives with the next attempt).
 */
object DevicePermissionHandler
{
    enum class Permission(val manifestName: String, val requestCode: Int)
    {
        CAMERA(Manifest.permission.CAMERA, 401),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, 402),
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, 403),
    }

    @JvmStatic
    fun isGranted(permission: Permission): Boolean =
        TechDebt.context.checkSelfPermission(permission.manifestName) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun handlePermission(onResult: MNConsumer<in Boolean>?, permission: Permission) = handlePermission(false, onResult, permission)

    /** Several permissions at once: true only when all are held; the missing ones are asked for together. */
    @JvmStatic
    fun handlePermission(showRationale: Boolean, onResult: MNConsumer<in Boolean>?, vararg permissions: Permission)
    {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty())
        {
            MNCallback.safeInvoke(onResult, true)
            return
        }
        if (MBApplication.isMainActivityInitialized())
        {
            MBApplication.getMainActivity().requestPermissions(missing.map { it.manifestName }.toTypedArray(), missing.first().requestCode)
        }
        MNCallback.safeInvoke(onResult, false)
    }
}
