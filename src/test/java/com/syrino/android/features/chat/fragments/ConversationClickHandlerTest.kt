/*
 * Exercises ConversationClickHandler, which is built from a conversation fragment and an action
 * code and then invoked with one piece of data. Each test shows the lazily created fragment
 * holding pair conversation 6. It then runs the handler and idles the main looper through handle,
 * and checks the composer draft, the clipboard or the navigation commands sent. A fake ChatBackend
 * started for conversation 8 serves the item lookup and is stopped after every test.
 */
package com.syrino.android.features.chat.fragments

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.gamification.data.GamificationSource
import com.syrino.android.features.gamification.data.enums.GamificationEntityType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ConversationClickHandlerTest : OnMainActivity() {
    /**
     * Started as a field, so it is running before any test body. The id 8 matches the conversation
     * the item test expects to be fetched.
     */
    private val backend = ChatBackend.start(8)
    /**
     * Lazy, so the fragment is created and shown only when a test first touches it. Its
     * conversation id 6 is what the gamification source must carry.
     */
    private val fragment by lazy {
        object : BaseConversationDetailFragment() {}.also {
            it.conversation = Conversation(6, ConversationType.PAIR_CONVERSATION)
            FragmentNavigator.showFragment(it)
        }
    }

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * Idling the main looper after the call lets any work the handler posts finish before the test
     * asserts.
     */
    private fun handle(code: Int, data: Any?) {
        ConversationClickHandler(fragment, code)(data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDraftGoesIntoTheComposer() {
        handle(ConversationClickHandler.DRAFT, "How was the trip?")
        assertEquals("How was the trip?", fragment.composer.model.draft.text)
    }

    @Test
    fun aLongPressCopiesTheMessage() {
        // The clip holds the message's htmlText as is, tags included, so the copy is not reduced
        // to plain text.
        handle(ConversationClickHandler.LONG_CLICK, Conversation(9, ConversationType.MESSAGE).apply { messageData = ChatMessageData(htmlText = "<b>Hi</b>") })
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("<b>Hi</b>", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aProfileOpensWithTheChatAsGamificationSourceOnlyWithTheFlag() {
        // Without the gamification_points_development flag, the profile command carries no
        // gamification source.
        AppSession.initialize(Network.from(NetworkData(7, "Seven")))
        handle(ConversationClickHandler.PROFILE, 4L)
        AppSession.initialize(Network.from(NetworkData(7, "Seven", featureFlags = listOf("gamification_points_development"))))
        handle(ConversationClickHandler.PROFILE, 5L)

        // Destructuring requires exactly the two commands from the two calls, in order: user 4
        // with no source, then user 5 with a CHAT source pointing at conversation 6.
        val (plain, sourced) = sentCommands.map { it as NavigateToProfile }
        assertEquals(4L, plain.userId)
        assertNull(plain.gamificationSource)
        assertEquals(5L, sourced.userId)
        assertEquals(GamificationSource(GamificationEntityType.CHAT, 6), sourced.gamificationSource)
    }

    @Test
    fun anItemFetchesItsConversationAndOpensIt() {
        // Called without handle because the lookup runs as a coroutine against the backend. A
        // single looper idle would not wait for the response, so the test polls sentCommands every
        // 5 ms on the main thread instead.
        ConversationClickHandler(fragment, ConversationClickHandler.ITEM_COROUTINE)(8L)
        ChatBackend.awaitOnMain { while (sentCommands.isEmpty()) kotlinx.coroutines.delay(5) }
        assertEquals(8L, (sentCommands.single() as NavigateToChat).conversation.id)
    }

    @Test
    fun otherCodesOpenTheTappedMessage() {
        val message = Conversation(9, ConversationType.MESSAGE)
        // The command must carry the very same message object, so the handler navigates with what
        // it was given rather than with a copy.
        handle(ConversationClickHandler.CODE, message)
        assertSame(message, (sentCommands.single() as NavigateToChat).conversation)
    }
}
