package com.syrino.android.features.onboarding.external.strategy

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.models.BelroVoNavigator
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy

/**
 * One running flow of external onboarding. It remembers the screens it went through ([history],
 * the last one is shown), so that going back returns to them; going back from its first screen
 * leaves the flow.
 *
 * A bypass flow ([nextStrategy] set) stands in for part of the flow under it: when it is done,
 * [onBypassed] runs and [nextStrategy] takes over, started at [nextScreen].
 */
open class BaseBelroVoStrategy(
    val type: BelroVoStrategy,
    protected val navigator: BelroVoNavigator,
    startScreen: BelroVoScreen = BelroVoScreen.NONE,
    val nextStrategy: BelroVoStrategy? = null,
    val nextScreen: BelroVoScreen = BelroVoScreen.NONE,
    val onBypassed: MNAction? = null,
) {
    val history: ArrayDeque<BelroVoScreen> = ArrayDeque(listOf(startScreen))

    val currentScreen: BelroVoScreen get() = history.last()

    /** Shows [screen] next within this flow. */
    fun showScreen(screen: BelroVoScreen) {
        history.addLast(screen)
    }

    /** The step on the current screen is done: the flow ends and hands on to what follows it. */
    open fun goForward() {
        navigator.finishStrategy(this)
    }

    open fun goBack() {
        if (history.size > 1) history.removeLast() else navigator.popCurrentStrategy()
    }

    /** Forgets the screens before the current one, so that back leaves the flow from here. */
    fun clearNavigationHistory() {
        val current = history.last()
        history.clear()
        history.addLast(current)
    }
}
