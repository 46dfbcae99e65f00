package com.syrino.android.features.chat.services

import com.google.gson.reflect.TypeToken
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Reads a conversation's messages from the server ("conversations/{id}/messages") and cuts out the
 * page asked for.
 */
class ChatMessagesServiceImpl : ChatMessagesService {

    override suspend fun getMessages(
        conversationId: Long,
        beforeMessageId: Long?,
        afterMessageId: Long?,
        limit: Int,
    ): SimpleResult<List<ChatMessageData>, CommandError> {
        val result = CompletableDeferred<SimpleResult<List<ChatMessageData>, CommandError>>()
        NetworkPresenter.request<ListData<ChatMessageData>>(
            handler = null,
            method = "GET",
            path = "conversations/$conversationId/messages",
            body = null,
            type = object : TypeToken<ListData<ChatMessageData>>() {}.type,
            onSuccess = { list ->
                val sorted = list.items.sortedBy { it.id }
                val page = when {
                    beforeMessageId != null -> sorted.filter { it.id < beforeMessageId }.takeLast(limit)
                    afterMessageId != null -> sorted.filter { it.id > afterMessageId }.take(limit)
                    else -> sorted.takeLast(limit)
                }
                result.complete(SimpleResult.Success(page))
            },
            onError = MNConsumer { error -> result.complete(SimpleResult.Failure(error)) },
        )
        return result.await()
    }
}
