/*
 * Clicks ConversationStarterClick while the use case is held on an open deferred. It checks that
 * the button shows the thinking text and the loading flag, then completes the answer and checks
 * that the label, the flag and the fetched callback update.
 */
package chat.compose.conversation

import androidx.compose.runtime.mutableStateOf
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.compose.models.ChatConversationStarterModel
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class ConversationStarterClickTest {
    @Test
    fun showsThePlaceholderUntilTheSuggestionArrives() {
        val answer = CompletableDeferred<SimpleResult<String, CommandError>>()
        val fetched = mutableListOf<String>()
        val model = ChatConversationStarterModel(
            recipientId = 3L,
            conversationStartersUseCase = object : GetConversationStarterUseCase {
                // Suspends until the test completes answer, which holds the fetch mid-flight.
                override suspend fun invoke(recipientId: Long?) = answer.await()
            },
            onConversationStarterFetched = { fetched += it },
            onConversationStarterFetchError = {},
        )
        val text = mutableStateOf("Suggest a message")
        val loading = mutableStateOf(false)
        // Dispatchers.Unconfined runs the launched coroutine on the calling thread and resumes it
        // inline when answer completes, so the assertions see each state without waiting.
        val click = ConversationStarterClick(text, "Thinking...", loading, CoroutineScope(Dispatchers.Unconfined), model, "Suggest another")

        click()
        assertEquals("Thinking...", text.value)
        assertEquals(true, loading.value)

        // Completing the deferred resumes the fetch right here, before the next assertion.
        answer.complete(SimpleResult.Success("How did you start?"))
        assertEquals("Suggest another", text.value)
        assertEquals(false, loading.value)
        assertEquals(listOf("How did you start?"), fetched)
    }
}
