package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.app.managers.App
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Asks a signed-out member to sign back in: the app starts again from its start screen. */
class ExternalSignBackInFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    fun relaunchApp() = App.restart()
}
