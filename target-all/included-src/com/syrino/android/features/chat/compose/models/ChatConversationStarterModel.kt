package com.syrino.android.features.chat.compose.models

import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase

/**
 * The conversation starter offered in an empty chat: who it is for, where it comes from, and what
 * is done with a fetched suggestion or a failure.
 */
class ChatConversationStarterModel(
    val recipientId: Long?,
    val conversationStartersUseCase: GetConversationStarterUseCase,
    val onConversationStarterFetched: (String) -> Unit,
    val onConversationStarterFetchError: (CommandError) -> Any?,
)
