/*
 * Handles a click by putting placeholder text and a loading flag into shared Compose state. It
 * then launches ConversationStarterFetch in the given scope, which later writes resultText and
 * clears the flag.
 */
package chat.compose.conversation

import androidx.compose.runtime.MutableState

import com.syrino.android.features.chat.compose.models.ChatConversationStarterModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConversationStarterClick(
    val textState: MutableState<String>,
    val placeholderText: String,
    val loadingState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val starterModel: ChatConversationStarterModel,
    val resultText: String
) : () -> Unit {

    override fun invoke() {
        textState.value = placeholderText
        loadingState.value = true

        scope.launch {
            ConversationStarterFetch(starterModel, textState, resultText, loadingState)
        }
    }

}
