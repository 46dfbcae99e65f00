/*
 * Checks what ConversationAction does for each kind. Kind 0 sends a NavigateToChat for the
 * conversation on the navigation bus. Kind 1 copies the message text to the clipboard. Other kinds
 * only write a log line. Bus events are collected on an unconfined scope started before each
 * action, and the main looper is drained afterwards so posted work has run.
 */
package app.chat.async

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.models.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConversationActionTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val sent = mutableListOf<Any>()
    /**
     * Conversation 5, with markup in its message text, so the test can check that the text is
     * copied unchanged.
     */
    private val conversation = Conversation(5, ConversationType.PAIR_CONVERSATION).apply { messageData.htmlText = "<b>hi</b>" }
    private val clipboard get() =
        RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun run(kind: Int) {
        // The collector starts before the action runs so an immediate emission is not missed;
        // stop() cancels it.
        scope.launch { MBApplication.navigationBus.events.collect { sent += it } }
        ConversationAction(conversation, kind).run()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() {
        // Cancelling the scope ends the bus collector; the toast is dismissed so no popup leaks
        // into later tests.
        scope.cancel()
        ToastUtil.activePopup?.dismiss()
    }

    @Test
    fun kindZeroOpensTheConversation() {
        run(0)
        assertSame(conversation, (sent.single() as NavigateToChat).conversation)
    }

    @Test
    fun kindOneCopiesTheMessageText() {
        run(1)
        // The HTML text is copied as it is, tags included, and nothing is sent on the bus.
        assertEquals("<b>hi</b>", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun otherKindsOnlyLogTheArchivedConversation() {
        run(2)
        assertTrue(sent.isEmpty())
        assertFalse(clipboard.hasPrimaryClip())
        // The log message includes the conversation id, 5.
        assertTrue(ShadowLog.getLogs().any { it.msg == "Conversation 5 Archived..." })
    }
}
