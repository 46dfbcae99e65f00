package com.syrino.android.features.onboarding.external.screens.user.questions

import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil

/** The questions a network asks a visitor who asks to join, one at a time, the header counting them. */
open class ExternalScreeningQuestionsFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {

    open val headerModel: InternalOnboardingHeaderModel? = InternalOnboardingHeaderModel()

    /** The onboarding flow that asks these questions; null while none runs. */
    val strategyType: BelroVoStrategy? get() = if (BelroVo.navigator.hasStrategy()) strategy.type else null

    /** Sends the answers as a request to join the network; [onDone] runs either way, and onboarding goes on once they are in. */
    fun performSubmitAnswers(onDone: MNAction) {
        NetworkPresenter.request<JsonObject>(
            handler, "POST", "networks/${Network.current().id}/access_requests",
            mapOf("answers" to BelroVo.requestAccess.answers.mapKeys { it.key.toString() }), JsonObject::class.java,
            onSuccess = {
                onDone.run()
                goForward()
            },
            onError = MNConsumer { error ->
                onDone.run()
                DialogUtil.showError(error)
            },
        )
    }
}
