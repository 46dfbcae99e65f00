package com.syrino.android.features.chat.usecases

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.services.ChatMessagesService

/**
 * Pages of [PAGE_SIZE] messages from the service.
 */
class GetMessagesUseCaseImpl(private val service: ChatMessagesService) : GetMessagesUseCase {

    override suspend fun invoke(
        conversationId: Long,
        beforeMessageId: Long?,
        afterMessageId: Long?,
    ): SimpleResult<List<ChatMessageData>, CommandError> =
        service.getMessages(conversationId, beforeMessageId, afterMessageId, PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 30
    }
}
