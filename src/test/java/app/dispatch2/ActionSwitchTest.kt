/*
 * Checks ActionSwitch, whose index alone picks an app-wide action: beginning an onboarding
 * strategy, leaving the current screen, opening settings, setting a static scroll flag or closing
 * a dialog. The onboarding navigators and the scroll flag are global, so setup and teardown reset
 * them to keep one test's strategy or flag from reaching the next.
 */
package app.dispatch2

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalOnboardingContainerFragment
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class ActionSwitchTest : OnMainActivity() {
    @Before
    fun start() {
        InternalOnboarding.clear()
        BelroVo.clear()
    }

    @After
    fun stop() {
        InternalOnboarding.clear()
        // Index 26 sets this static flag for every composite, so it is set back here.
        BaseCompositeComponent.autoScrollToBottom = false
    }

    @Test
    fun zeroBeginsTheExternalCompletion() {
        ActionSwitch(0).runThrows()
        assertEquals(BelroVoStrategy.COMPLETION, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun twoSaysTheChangesAreSavedAndLeavesTheScreenAsThreeDoes() {
        // On each pass, the chat settings screen is shown on top, and the action must return to
        // the fragment that was current before it.
        for (index in listOf(2, 3)) {
            val below = FragmentNavigator.currentFragment
            SettingsChatFragment().show()
            ActionSwitch(index).runThrows()
            assertSame(below, FragmentNavigator.currentFragment)
        }
        // The toast text is read once, after both runs, as the latest toast shown.
        assertEquals("Your changes have been saved.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun internalGatesBeginWithOrWithoutLaunchingOnboarding() {
        // Index 12 begins the internal-gates strategy without opening the onboarding container.
        ActionSwitch(12).runThrows()
        assertEquals(InternalOnboardingStrategy.INTERNAL_GATES, InternalOnboarding.navigator.currentStrategy.type)
        assertFalse(FragmentNavigator.currentFragment is InternalOnboardingContainerFragment)
        // Index 11 switches the strategy to plan modification.
        ActionSwitch(11).runThrows()
        assertEquals(InternalOnboardingStrategy.PLAN_MODIFICATION, InternalOnboarding.navigator.currentStrategy.type)
        // Index 25 opens the container and goes back to internal gates.
        ActionSwitch(25).runThrows()
        assertTrue(FragmentNavigator.currentFragment is InternalOnboardingContainerFragment)
        assertEquals(InternalOnboardingStrategy.INTERNAL_GATES, InternalOnboarding.navigator.currentStrategy.type)
    }

    @Test
    fun nineteenOpensTheChatSettings() {
        ActionSwitch(19).runThrows()
        assertTrue(FragmentNavigator.currentFragment is SettingsChatFragment)
    }

    @Test
    fun twentySixMakesEveryCompositeScrollToItsEnd() {
        ActionSwitch(26).runThrows()
        assertTrue(BaseCompositeComponent.autoScrollToBottom)
    }

    @Test
    fun twentySevenClosesTheFullScreenDialog() {
        val dialog = FullScreenContainerDialog()
        FragmentNavigator.showDialog(dialog)
        // The looper is idled so the dialog is really added before index 27 closes it, and again
        // afterwards so the dismissal takes effect.
        ShadowLooper.idleMainLooper()
        ActionSwitch(27).runThrows()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }
}
