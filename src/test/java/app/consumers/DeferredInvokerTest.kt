/*
 * Covers DeferredInvoker, whose constructor overload and trailing kind number select one of five
 * deferred actions. These are placing a post card in a feed, merging or replacing a page of cards,
 * running one of two functions, appending a chat message, and opening a link in the web UI or
 * through an HTML component. Each test builds one, calls invoke, then checks the feed,
 * conversation or navigation state.
 */
package app.consumers

import android.os.Looper
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.ui.components.HtmlComponent
import com.syrino.android.ui.components.HtmlModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DeferredInvokerTest : OnMainActivity() {
    /**
     * Every card is in space 9, the space the test feeds are built for.
     */
    private fun card(id: Long) = PostCard(PostData(id = id, spaceId = 9))

    @Test
    fun kind0PutsTheCardOnTopOrAtTheEnd() {
        val feed = FeedInstance(9)
        FeedInstance.mergeList(feed, true, listOf(card(1)))

        // true puts card 2 before the existing card 1; false appends card 3 after it, giving 2, 1,
        // 3.
        DeferredInvoker(true, feed, card(2), 0).invoke()
        DeferredInvoker(false, feed, card(3), 0).invoke()

        assertEquals(listOf(2L, 1L, 3L), feed.cards.map { it.id })
    }

    @Test
    fun kind1MergesAPageOrReplacesTheFeed() {
        // The feed is marked stale before any merge, so the last assertion shows that a full
        // replacement clears that mark.
        val feed = FeedInstance(9).apply { signalCollectionStale() }
        FeedInstance.mergeList(feed, false, listOf(card(1)))

        // Card 1 is already present, and the result 1, 2 shows the merge doesn't duplicate it.
        DeferredInvoker(feed, false, listOf(card(1), card(2))).invoke()
        assertEquals(listOf(1L, 2L), feed.cards.map { it.id })

        // With true the feed is replaced, so only card 5 remains.
        DeferredInvoker(feed, true, listOf(card(5))).invoke()
        assertEquals(listOf(5L), feed.cards.map { it.id })
        assertFalse(feed.isStale)
    }

    @Test
    fun kind2RunsTheReceiverWhenFlaggedElseTheArgument() {
        val runs = mutableListOf<String>()
        val first = { runs += "receiver" }
        val second = { runs += "argument" }

        // The true flag runs the first function and false runs the second, so the recorded order
        // follows the calls.
        DeferredInvoker(true, first, second, 2).invoke()
        DeferredInvoker(false, first, second, 2).invoke()

        assertEquals(listOf("receiver", "argument"), runs)
    }

    @Test
    fun kind3AppendsTheMessage() {
        val conversation = Conversation(5, ConversationType.PAIR_CONVERSATION)
        val message = ChatMessageData(id = 70, conversationId = 5, text = "Hi")

        DeferredInvoker(true, conversation, message, 3).invoke()

        // assertSame shows the conversation keeps the given instance, both in its list and as its
        // last message.
        assertSame(message, conversation.messages.single())
        assertSame(message, conversation.data.lastMessage)
    }

    @Test
    fun higherKindsOpenTheUrlInTheWebUiOrHandItToTheHtml() {
        shadowOf(Looper.getMainLooper()).idle()
        AppSession.initialize(Network.from(NetworkData(7, "Seven")))
        val html = HtmlComponent(HtmlModel())
        val clicked = mutableListOf<String>()
        html.linkClickConsumer = com.syrino.android.app.callbacks.MNConsumer { clicked += it }

        // With false the URL goes to the component's link click consumer.
        DeferredInvoker(false, "https://example.org/a", html, 4).invoke()
        assertEquals(listOf("https://example.org/a"), clicked)

        DeferredInvoker(true, "https://example.org/b", html, 4).invoke()
        // Navigation is queued on the main looper, so the looper is idled before the current
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.org/b", (FragmentNavigator.currentFragment as WebFragment).requireArguments().getString("url"))
        // The count stays at one, so the web UI path doesn't also call the link consumer.
        assertEquals(1, clicked.size)
    }
}
