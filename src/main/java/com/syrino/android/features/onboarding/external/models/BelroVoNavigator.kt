package com.syrino.android.features.onboarding.external.models

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.payments.screens.ExternalPlanAboutFragment
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkCreateSignUpFragment
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragment
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalFragment
import com.syrino.android.features.onboarding.external.strategy.BaseBelroVoStrategy
import com.syrino.android.features.onboarding.external.strategy.prime.ExternalNetworkCreationPrimeStrategy

/**
 * The stack of running external onboarding flows; the top one is [currentStrategy]. Beginning a
 * flow puts it on top, and a finished or left flow gives way to the one under it.
 */
class BelroVoNavigator {
    private val stack = ArrayDeque<BaseBelroVoStrategy>()

    val strategies: List<BaseBelroVoStrategy> get() = stack.toList()

    val currentStrategy: BaseBelroVoStrategy
        get() = stack.lastOrNull() ?: throw IllegalStateException("No onboarding strategy is running")

    fun hasStrategy(): Boolean = stack.isNotEmpty()

    /**
     * Begins [strategy] at [screen]. [clearStack] first ends every running flow; [replaceCurrent]
     * ends only the current one.
     */
    fun beginStrategy(
        strategy: BelroVoStrategy,
        screen: BelroVoScreen = BelroVoScreen.NONE,
        clearStack: Boolean = false,
        replaceCurrent: Boolean = false,
    ) {
        if (clearStack) stack.clear() else if (replaceCurrent) stack.removeLastOrNull()
        push(create(strategy, screen))
    }

    /**
     * Begins [strategy] in place of part of the current flow: once it is done, [onBypassed] runs
     * and [nextStrategy] begins at [screen] (without one, the flow under it resumes at [screen]).
     */
    fun beginBypassStrategy(
        strategy: BelroVoStrategy,
        screen: BelroVoScreen,
        nextStrategy: BelroVoStrategy? = null,
        onBypassed: MNAction? = null,
    ) {
        push(BaseBelroVoStrategy(strategy, this, BelroVoScreen.NONE, nextStrategy, screen, onBypassed))
    }

    /**
     * Opens the about screen of [bundle]'s plans for a visitor who joins (the purchase takes
     * the link's bundle token); [onComplete] learns that it opened.
     */
    @Suppress("UNUSED_PARAMETER")
    fun launchPlanAbout(onComplete: MNConsumer<in Boolean>, bundle: BundleData, bundleInviteToken: String?) {
        FragmentNavigator.showFragment(ExternalPlanAboutFragment.create(bundle))
        onComplete.accept(true)
    }

    fun beginCompletion() = beginStrategy(BelroVoStrategy.COMPLETION, clearStack = true)

    fun beginNetworkCreate() = beginStrategy(BelroVoStrategy.CREATE_NETWORK)

    fun popCurrentStrategy() {
        stack.removeLastOrNull()
    }

    fun clearStrategyStack() {
        stack.clear()
    }

    /** Ends [strategy] (and the flows begun over it) and goes on with what follows it. */
    fun finishStrategy(strategy: BaseBelroVoStrategy) {
        val index = stack.indexOf(strategy)
        if (index < 0) return
        while (stack.size > index) stack.removeLast()
        strategy.onBypassed?.run()
        when {
            strategy.nextStrategy != null -> push(create(strategy.nextStrategy, strategy.nextScreen))
            strategy.nextScreen != BelroVoScreen.NONE && stack.isNotEmpty() -> stack.last().showScreen(strategy.nextScreen)
        }
    }

    private fun push(strategy: BaseBelroVoStrategy) {
        stack.addLast(strategy)
        // A flow begun at its start shows its first screen, where this build holds one.
        if (strategy.currentScreen == BelroVoScreen.NONE && MBApplication.isMainActivityInitialized()) when (strategy.type) {
            BelroVoStrategy.NETWORK_SIGN_UP -> ExternalSignUpFragment()
            BelroVoStrategy.CREATE_NETWORK -> ExternalNetworkCreateSignUpFragment()
            BelroVoStrategy.PRIVATE_QUESTIONS_AND_APPROVAL -> ExternalAlertPendingApprovalFragment()
            else -> null
        }?.let { FragmentNavigator.showFragment(it) }
    }

    private fun create(strategy: BelroVoStrategy, screen: BelroVoScreen): BaseBelroVoStrategy =
        when (strategy) {
            BelroVoStrategy.CREATE_NETWORK -> ExternalNetworkCreationPrimeStrategy(this, screen)
            else -> BaseBelroVoStrategy(strategy, this, screen)
        }
}
