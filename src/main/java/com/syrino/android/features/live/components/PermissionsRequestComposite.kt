package com.syrino.android.features.live.components

import app.callbacks.dispatch.CallbackDispatcher
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** Asks, one after another, for the device permissions going live needs; [onGranted] runs once all are held. */
class PermissionsRequestComposite(
    val pendingPermissions: MutableSet<DevicePermissionHandler.Permission>,
    val onGranted: MNAction,
) : BaseCompositeComponent<PermissionsRequestComposite, ContainerModel>(ContainerModel()) {

    override fun onPopulateView() {}

    /** Asks for the next permission still pending (each one granted is taken off). */
    fun checkPermissions() {
        val next = pendingPermissions.firstOrNull() ?: return onGranted.run()
        DevicePermissionHandler.handlePermission(CallbackDispatcher(this, next, CallbackDispatcher.CALL_ON_PERMISSIONS_RESULT), next)
    }
}
