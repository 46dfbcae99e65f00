/*
 * A process-wide singleton that holds the state of one internal onboarding run: payment info,
 * strategy navigator, access request, membership status, the caller's result callback and the
 * result status. launchOnboarding rejects bundles flagged isNotFreeOrNonpaid. Otherwise it stores
 * the callback and the bundle, plan and token, then starts membershipStatus.diagnose.
 * notifyPlanPurchasedSuccess records PLAN_PURCHASED and begins the COMPLETION strategy.
 * onContainerFragmentDismissed reports DISMISSED and then clear() restores every piece, so the
 * next run starts from COMPLETED with no callback.
 */
package com.syrino.android.features.onboarding.internal

import app.callbacks.dispatch.NoOpConsumer
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.data.models.query.BundleQueryOptions
import com.syrino.android.features.chat.fragments.ChatResultConsumer
import com.syrino.android.features.onboarding.internal.data.PaymentInformation
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatus
import com.syrino.android.features.onboarding.internal.models.InternalOnboardingNavigator
import com.syrino.android.features.onboarding.internal.models.InternalRequestAccess
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalOnboardingContainerFragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

object InternalOnboarding {

    /**
     * The JvmName annotations fix the JVM getter names, for example getPaymentInfo, for Java
     * callers.
     */
    @get:JvmName("getPaymentInfo")
    val paymentInfo = PaymentInformation()
    @get:JvmName("getNavigator")
    val navigator = InternalOnboardingNavigator()
    @get:JvmName("getRequestAccess")
    val requestAccess = InternalRequestAccess()
    @get:JvmName("getOnInviteRequestAccepted")
    val onInviteRequestAccepted: MNConsumer<in InviteRequestUpdateData> = ChatResultConsumer(28)
    @get:JvmName("getMembershipStatus")
    val membershipStatus = InternalMembershipStatus()

    /**
     * Null until launchOnboarding stores a callback, and set back to null by clear. A rejected
     * bundle returns before this is assigned, so an earlier run's callback is left untouched.
     */
    var onInternalOnboardingExitResults: MNBiConsumer<InternalOnboardingResultStatus, CommandError>? = null
    /**
     * Starts at COMPLETED, becomes PLAN_PURCHASED in notifyPlanPurchasedSuccess and returns to
     * COMPLETED on clear.
     */
    var resultStatus = InternalOnboardingResultStatus.COMPLETED

    @JvmStatic
    fun clear() {
        Timber.d("Cleaning Up Onboarding Data...")

        paymentInfo.clear()
        navigator.clearStrategyStack()
        requestAccess.clear()
        membershipStatus.clear()
        onInternalOnboardingExitResults = null
        resultStatus = InternalOnboardingResultStatus.COMPLETED
    }

    @JvmStatic
    val isActive: Boolean
        get() = FragmentNavigator.isShowingFragment(InternalOnboardingContainerFragment::class.java) || navigator.hasStrategy()

    /**
     * Always returns false.
     */
    fun isSwitchingBundles(): Boolean = false

    /**
     * Builds a new two-element list on each access.
     */
    val supportedGateTypes get() = listOf(
        BundleQueryOptions.InternalBundleGateType.PROFILE_QUESTIONS.gateType,
        BundleQueryOptions.InternalBundleGateType.APPROVAL.gateType
    )

    fun launchOnboarding(
        handler: SubscriptionHandler,
        coroutineScope: CoroutineScope,
        bundle: BundleData,
        plan: PlanData,
        bundleInviteToken: String? = null,
        isCancelProgress: Boolean = false,
        onResult: MNBiConsumer<InternalOnboardingResultStatus, CommandError> = NoOpConsumer(13)
    ) {
        // The caller gets ERROR at once, and no state is stored and no diagnosis runs.
        if (bundle.isNotFreeOrNonpaid) {
            onResult.accept(InternalOnboardingResultStatus.ERROR, CommandError.internalOnboardingLaunchWithBadBundle())
            return
        }

        onInternalOnboardingExitResults = onResult
        paymentInfo.setBundlePlanAndInviteToken(bundle, plan, bundleInviteToken)

        // The diagnosis reports to a ChatResultConsumer of kind 29, not to onResult. onResult is
        // reached later only through onInternalOnboardingExitResults.
        val args = diagnosis.OnboardingDiagnoseArgs(bundle, coroutineScope, handler, isCancelProgress)
        val callback = ChatResultConsumer(29)
        membershipStatus.diagnose(handler, args, callback)
    }

    /** Starts onboarding for [plan] of a bought [bundle], from a button of the screen shown. */
    fun launchOnboarding(
        @Suppress("UNUSED_PARAMETER") button: com.syrino.android.ui.components.NavigationButtonComponent,
        coroutineScope: CoroutineScope,
        bundle: com.syrino.android.data.json.finance.PurchasedBundleData,
        plan: PlanData,
        onboardingCallback: MNBiConsumer<InternalOnboardingResultStatus, CommandError>,
    ): Unit = launchOnboarding(com.syrino.android.app.navigation.FragmentNavigator.getCurrentFragment() ?: return, coroutineScope,
        BundleData().apply { bundleId = bundle.bundleId; bundleName = bundle.name; plans = bundle.plans }, plan, onResult = onboardingCallback)

    fun notifyPlanPurchasedSuccess() {
        resultStatus = InternalOnboardingResultStatus.PLAN_PURCHASED
        // Sets the status before the completion strategy begins, so anything reading resultStatus
        // during that strategy sees PLAN_PURCHASED.
        navigator.beginStrategy(InternalOnboardingStrategy.COMPLETION)
    }

    fun onContainerFragmentDismissed() {
        // Runs before clear() because clear() nulls the callback. With no stored callback, nothing
        // is reported.
        onInternalOnboardingExitResults?.accept(InternalOnboardingResultStatus.DISMISSED, CommandError.NONE)
        clear()
    }
}
