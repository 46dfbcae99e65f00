package com.syrino.android.features.chat.services

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.result.SimpleResult

/**
 * The server's messages of a conversation.
 */
interface ChatMessagesService {
    /** Up to [limit] messages, oldest first: those before [beforeMessageId], or after [afterMessageId], or the latest. */
    suspend fun getMessages(
        conversationId: Long,
        beforeMessageId: Long?,
        afterMessageId: Long?,
        limit: Int,
    ): SimpleResult<List<ChatMessageData>, CommandError>
}
