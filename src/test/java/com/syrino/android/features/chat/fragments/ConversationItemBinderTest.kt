/*
 * Tests ConversationItemBinder, which wraps a message binder and fills one ContainerComponent row
 * per conversation item. Each row holds the message, headed by a time header and an author
 * attribution when the conversation calls for them. The stub messageBinder turns each message into
 * a LegacyTextComponent holding its text, so a row can be flattened into a string: T for a time
 * header, A for an attribution, then the message text. The second test taps the attribution and
 * reads the navigation bus to find the profile command.
 */
package com.syrino.android.features.chat.fragments

import android.os.Looper
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.features.chat.component.detail.ChatAttributionComponent
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class ConversationItemBinderTest {
    /**
     * Accepts any data and shows only the message text, so everything else in a row comes from
     * ConversationItemBinder itself.
     */
    private val messageBinder = object : ComponentBinder {
        override fun canBind(data: Any?) = true
        override fun createComponent() = LegacyTextComponent(LegacyTextModel())
        override fun populateComponent(component: BaseComponent<*, *>, data: Any?) {
            (component as LegacyTextComponent).model.text = (data as Conversation).messageData.text
        }
    }
    /**
     * JUnit builds a new instance for each test, so messages added in one test do not reach the
     * other.
     */
    private val fragment = object : LegacyBaseConversationDetailFragment() {}.apply {
        conversation = Conversation(3, ConversationType.PAIR_CONVERSATION)
    }

    /**
     * createdAt is an ISO-8601 string counted back from now, so the spacing between messages
     * drives the headers rather than the clock. The text m plus the id lets a row show which
     * message it holds.
     */
    private fun message(id: Long, author: Long, secondsAgo: Long) = ChatMessageData(
        id = id, text = "m$id", user = PersonThinData(author), createdAt = Instant.now().minusSeconds(secondsAgo).toString(),
    )

    @Test
    fun eachMessageIsHeadedByATimeAndItsAuthorAsTheGapAndAuthorChange() {
        // The gaps between neighbours are 10, 390, 10 and 4790 seconds. Only the 390-second gap
        // adds an author line for the same author, and only the 4790-second one adds a time, as
        // the expected rows below show.
        fragment.conversation.messages += listOf(
            message(0, author = 1, secondsAgo = 7200), // first: time and author
            message(1, author = 1, secondsAgo = 7190), // same author soon after: nothing
            message(2, author = 1, secondsAgo = 6800), // same author after a set gap: author
            message(3, author = 2, secondsAgo = 6790), // another author: author
            message(4, author = 2, secondsAgo = 2000), // after the separator's time: time and author
        )
        val binder = ConversationItemBinder(fragment, messageBinder)
        // Each item gets a fresh row, so no header carries over from one populate call to the
        // next.
        val rows = (0..4).map { index ->
            val row = binder.createComponent() as ContainerComponent
            binder.populateComponent(row, fragment.conversation.getItem(index))
            // Any child that is neither the message text nor an attribution is counted as the time
            // header T.
            row.components.joinToString("") { child ->
                when (child) {
                    is LegacyTextComponent -> child.model.text.toString()
                    is ChatAttributionComponent -> "A"
                    else -> "T"
                }
            }
        }
        // Rows 0 and 4 open with time then author, rows 2 and 3 with the author only, and row 1
        // holds just its message.
        assertEquals(listOf("TAm0", "m1", "Am2", "Am3", "TAm4"), rows)
    }

    @Test
    fun aTapOnTheAuthorOpensTheirProfile() {
        fragment.conversation.messages += message(0, author = 4, secondsAgo = 60)
        val binder = ConversationItemBinder(fragment, messageBinder)
        val row = binder.createComponent() as ContainerComponent
        binder.populateComponent(row, fragment.conversation.getItem(0))
        // Unconfined starts the collector at once on this thread, so it is already listening
        // before the tap below.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val commands = mutableListOf<Any>()
        // Collects every command posted to the application navigation bus until the scope is
        // cancelled at the end.
        scope.launch { MBApplication.navigationBus.events.collect { commands += it } }

        val attribution = row.components.filterIsInstance<ChatAttributionComponent>().single().model
        // The click handler is passed the attribution's own member. The expected userId 4 is the
        // author given to message 0.
        attribution.onUserProfileClickHandler!!.accept(attribution.member)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(4L, (commands.single() as NavigateToProfile).userId)
        scope.cancel()
    }
}
