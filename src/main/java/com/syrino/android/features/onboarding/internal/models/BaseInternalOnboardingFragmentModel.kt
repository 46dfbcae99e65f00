package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.R
import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.features.onboarding.internal.screens.InternalOnboardingContainerFragment
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.strategy.BaseInternalStrategy
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The state of an internal onboarding screen, and the moves it can make within onboarding through
 * the shared navigator. By default it has a footer and no header, and logs no screen view.
 */
abstract class BaseInternalOnboardingFragmentModel(val handler: SubscriptionHandler) : InternalOnboardingFragmentModel {

    override val headerModel: InternalOnboardingHeaderModel? = null
    override val footerModel: InternalOnboardingFooterModel? = InternalOnboardingFooterModel()
    override val viewScreenAnalyticsEventModel: ViewScreenAnalyticsEventModel? = null

    /** Read from the navigator on every access, so it follows the flow that runs now. */
    val strategy: BaseInternalStrategy
        get() = InternalOnboarding.navigator.currentStrategy

    fun goForward() = strategy.goForward()

    fun goBack() = strategy.goBack()

    /** The host approved the request to join: the shared handler goes on from there. */
    fun onInviteRequestAccepted(data: InviteRequestUpdateData) = InternalOnboarding.onInviteRequestAccepted.accept(data)

    /** The host turned the request down: the member is told, and onboarding closes. */
    fun onInviteRequestRejected() {
        ToastUtil.showNeutral(R.string.invite_request_rejected)
        (FragmentNavigator.getCurrentFragment() as? InternalOnboardingContainerFragment)?.close()
    }

    fun beginStrategy(strategy: InternalOnboardingStrategy) = InternalOnboarding.navigator.beginStrategy(strategy)
}
