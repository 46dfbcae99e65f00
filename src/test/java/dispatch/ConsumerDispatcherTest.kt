/*
 * Exercises a dispatcher that takes an integer selector and, on acceptThrows(value), acts on the
 * value: it toasts or shows an error, goes back, opens a screen, stores a conversation or only
 * logs. Before each test the current fragment is recorded. Selectors are then driven through the
 * accept helper, which idles the main looper so navigation and dialogs settle. Results are read
 * from the navigator's current fragment, the SmallDialog tag and ToastUtil's popup.
 */
package dispatch

import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.screens.ErrorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

class ConsumerDispatcherTest : OnMainActivity() {
    private var main: Any? = null
    /**
     * Status 500 is what appears in the log line the last test looks for.
     */
    private val error = CommandError("Broken", status = 500)

    /**
     * An empty fragment that is pushed so that going back has somewhere to go.
     */
    class Screen : MBFragment()

    @Before
    fun keepTheMainScreen() {
        main = FragmentNavigator.currentFragment
    }

    private fun accept(selector: Int, value: Any) {
        ConsumerDispatcher(selector).acceptThrows(value)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Selectors that show an error dialog leave a SmallDialog, which must be dismissed before the
     * next one is shown.
     */
    private fun closeDialog() = (activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog).dismiss()

    private fun showScreen() {
        FragmentNavigator.showFragment(Screen())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun errorsAreToastedOrShownAndSelectorThreeGoesBackAfter() {
        // Selector 0 toasts the error's message; selectors 4 and 5 show it in a dialog.
        accept(0, error)
        assertEquals("Broken", ToastUtil.activePopup!!.text)
        for (selector in listOf(4, 5)) {
            accept(selector, error)
            closeDialog()
        }
        showScreen()
        // Selector 3 shows the dialog and goes back after it. The looper is idled again after
        // dismissing, and then Screen must be gone.
        accept(3, error)
        closeDialog()
        ShadowLooper.idleMainLooper()
        assertSame(main, FragmentNavigator.currentFragment)
    }

    @Test
    fun selectorOneGoesBackAndEighteenOpensTheComposer() {
        showScreen()
        // Selector 1 ignores Unit and goes back; selector 18 opens a PostFragment.
        accept(1, Unit)
        assertSame(main, FragmentNavigator.currentFragment)
        accept(18, Unit)
        assertTrue(FragmentNavigator.currentFragment is PostFragment)
    }

    @Test
    fun selectorTenShowsTheMessageOnTheErrorScreenOrTheGeneralOne() {
        accept(10, "Out of date")
        // Selector 10 opens ErrorFragment with the given string. A blank one, here a single space,
        // gives the relaunch message instead.
        assertEquals("Out of date", (FragmentNavigator.currentFragment as ErrorFragment).message.get())
        accept(10, " ")
        assertEquals(TechDebt.resolveString(R.string.error_relaunch_app), (FragmentNavigator.currentFragment as ErrorFragment).message.get())
    }

    @Test
    fun aConversationFromRealtimeIsStoredAndToastedOverTheMainScreen() {
        // The conversation store outlives a single test, so it is cleared first. The ids work out
        // to 30 + 14 = 44 and 30 + 16 = 46.
        Conversations.clear()
        for (selector in listOf(14, 16)) {
            accept(selector, ConversationData(id = 30L + selector, title = "Chat $selector"))
            assertNotNull(Conversations.findConversation(30L + selector))
            assertEquals("Chat $selector", ToastUtil.activePopup!!.text)
        }
    }

    @Test
    fun theOthersOnlyLogOrDoNothing() {
        // Every listed selector gets the same error. None may navigate, show a dialog or toast,
        // and at least one writes the error-code log line.
        for (selector in listOf(2, 6, 7, 8, 9, 11, 12, 13, 15, 17, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29)) accept(selector, error)
        assertSame(main, FragmentNavigator.currentFragment)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SmallDialog"))
        assertNull(ToastUtil.activePopup)
        assertTrue(ShadowLog.getLogs().any { it.msg == "[unexpected_livestream_log_response] Error code: 500" })
    }
}
