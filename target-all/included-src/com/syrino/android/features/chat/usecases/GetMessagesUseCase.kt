package com.syrino.android.features.chat.usecases

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.result.SimpleResult

/**
 * Loads a page of a conversation's messages, oldest first: those before [beforeMessageId], or those
 * after [afterMessageId], or the latest ones when neither is given.
 */
interface GetMessagesUseCase {
    suspend operator fun invoke(
        conversationId: Long,
        beforeMessageId: Long?,
        afterMessageId: Long?,
    ): SimpleResult<List<ChatMessageData>, CommandError>
}
