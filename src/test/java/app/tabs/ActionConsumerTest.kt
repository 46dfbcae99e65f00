/*
 * Checks ActionConsumer, whose kind number decides what it does with a value around a given
 * action. Plain kinds only run the action after a type check. Other kinds open a chat, plan or
 * billing screen, show an error dialog before or after the action, offer a retry that refreshes
 * the user, or share a space's invite. The shared action logs "action", plus "+dialog" when a
 * SmallDialog is already shown, so events also records the order of action and dialog.
 */
package app.tabs

import android.os.Bundle
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.billing.SettingsBillingFragment
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.server.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ActionConsumerTest : OnMainActivity() {
    private val error = CommandError("The server is down")
    private val events = mutableListOf<String>()
    private val action = MNAction { events += "action" + if (dialog() != null) "+dialog" else "" }

    private fun dialog(): SmallDialog? {
        // Pending fragment transactions are flushed so that a dialog shown just before can be
        // found by its tag.
        activity.supportFragmentManager.executePendingTransactions()
        return activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog?
    }

    @Test
    fun plainKindsRunTheActionForTheirArgumentsTypeOnly() {
        // Kind 1 takes a gutter model, 16 an error and 99 null, each running the action once; kind
        // 1 given an error fails the cast.
        ActionConsumer(1, action).acceptThrows(TextGutterModel("id", MNString.EMPTY))
        ActionConsumer(16, action).acceptThrows(error)
        ActionConsumer(99, action).acceptThrows(null)
        assertEquals(listOf("action", "action", "action"), events)
        assertThrows(ClassCastException::class.java) { ActionConsumer(1, action).acceptThrows(error) }
    }

    @Test
    fun kind4ShowsTheChatBeforeTheAction() {
        val chat = PairConversationDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PairConversationDetailFragment.ARG_CONVERSATION, Conversation(5, ConversationType.PAIR_CONVERSATION))
            }
        }
        var shown = false
        // The action records whether the chat is already current, so true means kind 4 showed it
        // first.
        ActionConsumer(4, MNAction { shown = FragmentNavigator.currentFragment === chat }).acceptThrows(chat)
        assertTrue(shown)
    }

    @Test
    fun kind5RunsTheActionOnceTheErrorIsDismissed() {
        ActionConsumer(5, action).accept(error)
        // Kind 5 only shows the error; the action waits for the dialog's single button to be
        // clicked.
        assertTrue(events.isEmpty())
        dialog()!!.requireView().buttons().single().performClick()
        assertEquals(listOf("action"), events)
    }

    @Test
    fun kind15RunsTheActionBeforeTheErrorAndKind18After() {
        ActionConsumer(15, action).accept(error)
        assertEquals(listOf("action"), events)
        dialog()!!.dismiss()
        ActionConsumer(18, action).accept(error)
        // Kind 15 runs the action while no dialog is up, and kind 18 shows its dialog first, so
        // its entry reads action+dialog.
        assertEquals(listOf("action", "action+dialog"), events)
    }

    @Test
    fun kinds21And24OpenThePlanAndBillingScreensAfterTheAction() {
        ActionConsumer(21, action).accept(PurchasedBundleData(id = 3))
        assertTrue(FragmentNavigator.currentFragment is SettingsPlanFragment)
        ActionConsumer(24, action).accept(CustomerData(id = "c1"))
        assertTrue(FragmentNavigator.currentFragment is SettingsBillingFragment)
        // Each kind runs the action once, and then the screen for its argument type is the current
        // fragment.
        assertEquals(listOf("action", "action"), events)
    }

    @Test
    fun kind25OffersARetryThatRefreshesTheUserAndOffersItAgainOnFailure() {
        // A local backend answers the refresh and is stopped in finally, even when an assertion
        // fails.
        val backend = Backend.startServer()
        try {
            ActionConsumer(25, action).accept(error)
            val retry = dialog()!!
            retry.requireView().buttons().single().performClick()
            // Tapping retry shows the loading dialog during the refresh, and idleUntil waits for
            // it to close.
            assertTrue(LoadingDialog.isShowing)
            idleUntil { !LoadingDialog.isShowing }
            // Not signed in: the refresh fails, the loading dialog closes and the retry is offered again.
            assertFalse(LoadingDialog.isShowing)
            assertTrue(dialog() != null)
            // The action is never run when the refresh fails.
            assertTrue(events.isEmpty())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun kind27SharesTheSpacesInviteThenClosesTheLoadingDialog() {
        AppSession.initialize(Network.from(NetworkData(7, "Seven")))
        LoadingDialog.showDark()
        ActionConsumer(27, action).accept(FlexSpaceImpl(SpaceData(id = 5, name = "Club")))
        // Kind 27 closes the loading dialog shown before it and runs the action once.
        assertFalse(LoadingDialog.isShowing)
        assertEquals(listOf("action"), events)
    }
}
