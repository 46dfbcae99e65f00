package chat.compose.conversation

import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase

/**
 * Calls the use case with a null recipient id and returns its result unchanged.
 */
suspend fun ConversationStarterPreviewContinuation(useCase: GetConversationStarterUseCase) =
    useCase.invoke(null)
