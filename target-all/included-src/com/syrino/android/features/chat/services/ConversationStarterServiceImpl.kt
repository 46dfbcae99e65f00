package com.syrino.android.features.chat.services

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Reads the suggestion for a recipient from the server ("conversation_starters/{recipient id}",
 * or ".../any" without a recipient).
 */
class ConversationStarterServiceImpl : ConversationStarterService {

    private class StarterData(val text: String = "")

    override suspend fun getConversationStarter(recipientId: Long?): SimpleResult<String, CommandError> {
        val result = CompletableDeferred<SimpleResult<String, CommandError>>()
        NetworkPresenter.request<StarterData>(
            handler = null,
            method = "GET",
            path = "conversation_starters/${recipientId ?: "any"}",
            body = null,
            type = StarterData::class.java,
            onSuccess = { result.complete(SimpleResult.Success(it.text)) },
            onError = MNConsumer { error -> result.complete(SimpleResult.Failure(error)) },
        )
        return result.await()
    }
}
