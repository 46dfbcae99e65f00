/*
 * Draws the conversation-starter prompt for an empty chat as a composable that the fragment calls
 * like a function. Nothing is drawn unless the fragment's flag asks for a starter. Otherwise the
 * component receives the recipient, the use case that loads starters, and handlers for a fetched
 * starter and for a fetch error.
 */
package com.syrino.android.features.chat.fragments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.compose.ChatConversationStarterComponent
import com.syrino.android.features.chat.compose.models.ChatConversationStarterModel
import chat.compose.conversation.ChatCallbackDispatcher

/**
 * Holds only the fragment reference, and every read of it happens during composition, so the model
 * is rebuilt from the fragment's current conversation on each recomposition.
 */
class EmptyChatStateContent(
    val fragment: BaseConversationDetailFragment,
) {

    @Composable
    operator fun invoke() {
        if (!fragment.shouldHaveConversationStarter) return
        // remember keyed on fragment keeps one handler of the fetched starter across recompositions
        // and rebuilds it only if the fragment changes. The error handler is created once.
        ChatConversationStarterComponent(
            model = ChatConversationStarterModel(
                recipientId = fragment.conversation.recipientId,
                conversationStartersUseCase = fragment.conversation.getConversationStarterUseCase,
                onConversationStarterFetched = remember(fragment) { ConversationClickHandler(fragment, ConversationClickHandler.DRAFT) },
                onConversationStarterFetchError = remember { ChatCallbackDispatcher(23) },
            ),
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = MNTheme.spaces.spacing300),
        )
    }
}
