package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.ServerMessages
import com.syrino.android.features.chat.data.ServerMessages.Companion.conversationOf
import com.syrino.android.features.chat.data.ServerMessages.Companion.messageIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConversationRefreshCoroutineTest {
    @Test
    fun reloadsTheLatestMessagesOfTheFragmentsConversation() = runBlocking {
        val server = ServerMessages(1, 2, 3)
        val fragment = object : BaseConversationDetailFragment() {}
        fragment.conversation = conversationOf(server)
        fragment.conversation.fetchPrevious()
        server.ids.removeAt(2)
        server.ids.add(4)

        BaseConversationDetailFragmentConversationRefreshCoroutine(fragment)

        assertEquals(listOf(2L, 4L), fragment.conversation.messageIds())
    }
}
