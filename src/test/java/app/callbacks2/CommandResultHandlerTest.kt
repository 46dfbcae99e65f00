/*
 * Drives CommandResultHandler across its case indexes and checks the effect each case has on the
 * UI. Every call is followed by draining the main looper, so dialogs, toasts and navigation posted
 * by the handler exist before the asserts run. The cases cover opening the chat-completion
 * screens, showing an error dialog or toast, closing the loading dialog, the host-approval outcome
 * and moves between onboarding strategies. The remaining cases must accept a value of their own
 * type and show nothing.
 */
package app.callbacks2

import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.features.ai.screens.AiChatCompletionFragment
import com.syrino.android.features.ai.screens.AiChatCompletionItemsFragment
import com.syrino.android.features.ai.screens.AiChatCompletionYesNoFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class CommandResultHandlerTest : OnMainActivity() {
    /**
     * Its message "Broken" is what the error dialogs are expected to show as their subtitle.
     */
    private val error = CommandError("Broken", status = 500)

    @Before
    fun start() {
        ShadowLooper.idleMainLooper()
    }

    /**
     * Hands the value to one case, then runs whatever that case queued on the main looper.
     */
    private fun accept(caseIndex: Int, value: Any?) {
        CommandResultHandler(caseIndex).acceptThrows(value)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns the SmallDialog currently shown, or null if there is none. It also dismisses that
     * dialog and idles, so a later lookup cannot find the same dialog again.
     */
    private fun takeDialog(): SmallDialog? =
        (activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog?)?.also {
            it.dismiss()
            ShadowLooper.idleMainLooper()
        }

    @Test
    fun theChatCompletionButtonsOpenTheirScreens() {
        accept(3, NavigationButtonModel())
        assertTrue(FragmentNavigator.currentFragment is AiChatCompletionFragment)
        accept(4, NavigationButtonModel())
        assertTrue(FragmentNavigator.currentFragment is AiChatCompletionItemsFragment)
        accept(5, NavigationButtonModel())
        assertTrue(FragmentNavigator.currentFragment is AiChatCompletionYesNoFragment)
    }

    @Test
    fun caseTwoWarnsAndClosesTheLoadingDialog() {
        LoadingDialog.showDark()
        accept(2, error)
        assertEquals(TechDebt.resolveString(R.string.feedback_something_went_wrong), ToastUtil.activePopup!!.text)
        assertFalse(LoadingDialog.isShowing)
    }

    @Test
    fun errorCasesShowTheError() {
        // takeDialog dismisses each dialog, so every pass of the loop checks a dialog raised by
        // its own case.
        for (caseIndex in listOf(6, 8, 9, 10, 19, 21)) {
            accept(caseIndex, error)
            assertEquals("Broken", takeDialog()!!.subtitle!!.get())
        }
    }

    @Test
    fun aHostApprovalShowsItsKindThenCompletes() {
        // With both approval flags set, the welcome text is shown rather than the paid one.
        accept(16, InviteRequestUpdateData(isPrivateHostApproval = true, isPaidHostApproval = true))
        assertEquals(TechDebt.resolveString(R.string.external_host_approval_next_step_welcome), takeDialog()!!.subtitle!!.get())
        accept(16, InviteRequestUpdateData(isPaidHostApproval = true))
        val paid = activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog
        assertEquals(TechDebt.resolveString(R.string.external_host_approval_next_step_paid), paid.subtitle!!.get())
        // Running the paid dialog's only gutter action moves the onboarding navigator to its
        // completion strategy.
        paid.gutters.single().action!!.run()
        assertEquals(BelroVoStrategy.COMPLETION, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun anApprovalOfNoKindIsATerminalFailure() {
        // An update with neither flag set shows the generic error toast instead of a dialog.
        accept(16, InviteRequestUpdateData())
        assertEquals(TechDebt.resolveString(R.string.core_error_generic), ToastUtil.activePopup!!.text)
    }

    @Test
    fun onboardingButtonsMoveBetweenStrategies() {
        // The navigator state carries over between these calls, so the order matters. Case 20
        // opens network search, 24 switches to sign-up, 26 to sign-in and 18 back to sign-up.
        accept(20, ButtonModel())
        assertEquals(BelroVoScreen.NETWORK_SEARCH, BelroVo.navigator.currentStrategy.currentScreen)
        accept(24, LegacyTextModel())
        assertEquals(BelroVoStrategy.NETWORK_SIGN_UP, BelroVo.navigator.currentStrategy.type)
        accept(26, LegacyTextModel())
        assertEquals(BelroVoStrategy.NETWORK_SIGN_IN, BelroVo.navigator.currentStrategy.type)
        accept(18, ButtonModel())
        assertEquals(BelroVoStrategy.NETWORK_SIGN_UP, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun aSignOutResultClosesTheLoadingDialog() {
        LoadingDialog.showDark()
        // Case 22 closes the loading dialog even when the value is false.
        accept(22, false)
        assertFalse(LoadingDialog.isShowing)
    }

    @Test
    fun theOtherCasesOnlyCheckTheirValue() {
        // Each case gets a value of the type it expects: an exception for 17, a boolean for 23 and
        // the matching model type for 27 to 29.
        val values = mapOf(0 to error, 1 to error, 7 to error, 11 to error, 12 to error, 13 to error, 14 to error, 15 to error,
            17 to IllegalStateException(), 23 to true, 25 to error, 27 to ButtonGutterModel("g", MNString.EMPTY),
            28 to LegacyButtonModel(), 29 to NavigationButtonModel())
        values.forEach { (caseIndex, value) -> accept(caseIndex, value) }
        assertNull(takeDialog())
        // Called directly, without the helper, so the exception reaches runCatching. Case 29 casts
        // its value, and a CommandError fails that cast.
        assertTrue(runCatching { CommandResultHandler(29).acceptThrows(error) }.exceptionOrNull() is ClassCastException)
    }
}
