/*
 * Pages a fixed, mutable list of message ids the way GetMessagesUseCase is asked to, returning at
 * most two per call.
 */
package com.syrino.android.features.chat.data

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.usecases.GetMessagesUseCase

/** A conversation's messages as the server keeps them (ids in order), served two at a time. */
class ServerMessages(vararg ids: Long) : GetMessagesUseCase {
    val ids = ids.toMutableList()

    override suspend fun invoke(conversationId: Long, beforeMessageId: Long?, afterMessageId: Long?): SimpleResult<List<ChatMessageData>, CommandError> {
        // With ids 1 to 5, before 4 gives [2, 3], after 2 gives [3, 4], and neither gives [4, 5];
        // before is checked first when both are set.
        val page = when {
            beforeMessageId != null -> ids.filter { it < beforeMessageId }.takeLast(2)
            afterMessageId != null -> ids.filter { it > afterMessageId }.take(2)
            else -> ids.takeLast(2)
        }
        return SimpleResult.Success(page.map { ChatMessageData(id = it) })
    }

    companion object {
        fun conversationOf(server: ServerMessages) = Conversation(7L, ConversationType.PAIR_CONVERSATION, server)

        fun Conversation.messageIds() = messages.map { it.id }
    }
}
