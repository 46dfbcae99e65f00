package com.syrino.android.features.onboarding.external.models

import app.callbacks2.CommandResultHandler
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.strategy.BaseBelroVoStrategy
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The state of an external onboarding screen: its footer, and the moves it can make within
 * onboarding through the shared navigator.
 */
abstract class BaseBelroVoComponentFragmentModel(val handler: SubscriptionHandler) {

    open val footerModel: BelroVoFooterModel? = BelroVoFooterModel()

    /** Read from the navigator on every access, so it follows the flow that runs now. */
    val strategy: BaseBelroVoStrategy
        get() = BelroVo.navigator.currentStrategy

    fun goForward() = strategy.goForward()

    fun goBack() = strategy.goBack()

    /** The host approved the request to join: the approval's result shows. */
    fun onInviteRequestAccepted(data: InviteRequestUpdateData) = CommandResultHandler(16).accept(data)

    /** The host turned the request down: the membership status screen tells what is left. */
    fun onInviteRequestRejected() = beginStrategy(BelroVoStrategy.MEMBERSHIP_STATUS)

    fun beginStrategy(
        strategy: BelroVoStrategy,
        screen: BelroVoScreen = BelroVoScreen.NONE,
        clearStack: Boolean = false,
        replaceCurrent: Boolean = false,
    ) = BelroVo.navigator.beginStrategy(strategy, screen, clearStack, replaceCurrent)

    fun beginBypassStrategy(
        strategy: BelroVoStrategy,
        screen: BelroVoScreen,
        nextStrategy: BelroVoStrategy? = null,
        onBypassed: MNAction? = null,
    ) = BelroVo.navigator.beginBypassStrategy(strategy, screen, nextStrategy, onBypassed)
}
