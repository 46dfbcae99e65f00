/*
 * Suspends on the conversation-starters use case for the model's recipient. It then sets the text
 * to resultText and clears loading before routing the result: a Failure's error goes to the error
 * callback and a Success's data to the fetched callback, so both callbacks see the state already
 * reset.
 */
package chat.compose.conversation

import androidx.compose.runtime.MutableState

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.compose.models.ChatConversationStarterModel

suspend fun ConversationStarterFetch(
    starterModel: ChatConversationStarterModel,
    textState: MutableState<String>,
    resultText: String,
    loadingState: MutableState<Boolean>
) {
    val starterResponse = starterModel.conversationStartersUseCase.invoke(
        starterModel.recipientId
    )

    textState.value = resultText
    loadingState.value = false

    when (starterResponse) {
        is SimpleResult.Failure -> starterModel.onConversationStarterFetchError.invoke(
            starterResponse.error
        )

        is SimpleResult.Success -> starterModel.onConversationStarterFetched.invoke(
            starterResponse.data
        )
    }

}
