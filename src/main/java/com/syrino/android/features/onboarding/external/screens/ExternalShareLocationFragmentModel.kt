package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Asks a visitor to share their location with the network. */
class ExternalShareLocationFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {

    /** The next button is busy while the location permission is asked for; the answer sets it idle. */
    @Suppress("UNUSED_PARAMETER")
    fun checkLocationPermission(fragment: SubscriptionHandler) {
        footerModel?.markNextButtonBusy()
        DevicePermissionHandler.handlePermission(
            MNConsumer { footerModel?.markNextButtonIdle() }, DevicePermissionHandler.Permission.LOCATION)
    }
}
