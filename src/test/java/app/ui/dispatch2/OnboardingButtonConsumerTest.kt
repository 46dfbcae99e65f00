/*
 * Checks the two buttons on the pending-approval onboarding screen. Before each test, onboarding
 * is cleared, exit results are recorded, and two strategies are stacked, with membership status on
 * top. The screen is then shown. Continue should pop only the top strategy, while cancel should
 * mark its button busy, report CANCELED and end all onboarding.
 */
package app.ui.dispatch2

import android.widget.Button
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalAlertPendingApprovalFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class OnboardingButtonConsumerTest : OnMainActivity() {
    private val results = mutableListOf<InternalOnboardingResultStatus>()
    private lateinit var screen: InternalAlertPendingApprovalFragment

    @Before
    fun start() {
        InternalOnboarding.clear()
        // Every exit status is recorded, so the test can tell whether onboarding was exited and
        // with which status.
        InternalOnboarding.onInternalOnboardingExitResults = MNBiConsumer<InternalOnboardingResultStatus, CommandError> { status, _ -> results += status }
        InternalOnboarding.navigator.beginStrategy(InternalOnboardingStrategy.INTERNAL_GATES)
        // Starting membership status after internal gates puts it on top, so ending the current
        // flow should leave internal gates as current.
        InternalOnboarding.navigator.beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
        screen = InternalAlertPendingApprovalFragment().also { FragmentNavigator.showFragment(it) }
    }

    @After
    fun stop() {
        // Clears shared onboarding state so the next test starts with no strategies.
        InternalOnboarding.clear()
    }

    private fun button(index: Int): Button =
        screen.requireView().findViewById<LinearLayout>(R.id.full_component_body).getChildAt(index).findViewById(R.id.button)

    @Test
    fun continueEndsTheCurrentFlow() {
        // Continue ends only the membership status flow; internal gates becomes current and no
        // exit result is reported.
        button(0).performClick()
        assertEquals(InternalOnboardingStrategy.INTERNAL_GATES, InternalOnboarding.navigator.currentStrategy.type)
        assertTrue(results.isEmpty())
    }

    @Test
    fun cancelMarksTheButtonBusyAndAbortsOnboarding() {
        // Cancel should mark the cancel button busy, report CANCELED once, and leave no strategy
        // running.
        button(1).performClick()
        assertTrue(screen.viewModel.cancelButton.isBusy)
        assertEquals(listOf(InternalOnboardingResultStatus.CANCELED), results)
        assertFalse(InternalOnboarding.navigator.hasStrategy())
    }
}
