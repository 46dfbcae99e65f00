package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.SpaceUpdateBroadcaster
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalOnboardingContainerFragment
import com.syrino.android.features.onboarding.internal.strategy.BaseInternalStrategy

/**
 * The stack of running internal onboarding flows; the top one is [currentStrategy]. Completion
 * and abort end onboarding: its launcher is told the result status (CANCELED for an abort), the
 * state is cleared and the container closes.
 */
class InternalOnboardingNavigator {
    private val stack = ArrayDeque<BaseInternalStrategy>()

    val currentStrategy: BaseInternalStrategy
        get() = stack.lastOrNull() ?: throw IllegalStateException("No internal onboarding strategy is running")

    fun hasStrategy(): Boolean = stack.isNotEmpty()

    /** Shows the onboarding container, unless it shows already. */
    fun beginLaunch() {
        if (!FragmentNavigator.isShowingFragment(InternalOnboardingContainerFragment::class.java)) {
            FragmentNavigator.showFragment(InternalOnboardingContainerFragment())
        }
    }

    fun beginStrategy(strategy: InternalOnboardingStrategy) {
        when (strategy) {
            InternalOnboardingStrategy.COMPLETION -> {
                // The member joined the bundle's spaces: the screens showing them are told.
                SpaceUpdateBroadcaster(InternalOnboarding.paymentInfo.bundle).broadcast(MBApplication.scope)
                end(InternalOnboarding.resultStatus)
            }
            InternalOnboardingStrategy.ABORT -> end(InternalOnboardingResultStatus.CANCELED)
            else -> stack.addLast(BaseInternalStrategy(strategy, this))
        }
    }

    fun beginCompletion() = beginStrategy(InternalOnboardingStrategy.COMPLETION)

    fun popCurrentStrategy() {
        stack.removeLastOrNull()
    }

    fun clearStrategyStack() = stack.clear()

    /** Ends [strategy] and the flows begun over it. */
    fun finishStrategy(strategy: BaseInternalStrategy) {
        val index = stack.indexOf(strategy)
        if (index < 0) return
        while (stack.size > index) stack.removeLast()
    }

    private fun end(status: InternalOnboardingResultStatus) {
        val onResult = InternalOnboarding.onInternalOnboardingExitResults
        InternalOnboarding.clear()
        (FragmentNavigator.currentFragment as? InternalOnboardingContainerFragment)?.close()
        onResult?.accept(status, CommandError.NONE)
    }
}
