/*
 * Calls ConversationStarterFetch directly inside runBlocking, with a model whose use case returns
 * a fixed result. For both success and failure it checks that the right callback gets the result,
 * that the recipient id is passed through, and that the label and loading flag are reset. Text and
 * loading start in their in-progress values, so the reset is visible.
 */
package chat.compose.conversation

import androidx.compose.runtime.mutableStateOf
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.compose.models.ChatConversationStarterModel
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConversationStarterFetchTest {
    private val fetched = mutableListOf<String>()
    private val errors = mutableListOf<CommandError>()
    private val asked = mutableListOf<Long?>()
    private val text = mutableStateOf("Thinking...")
    private val loading = mutableStateOf(true)

    private fun model(answer: SimpleResult<String, CommandError>) = ChatConversationStarterModel(
        recipientId = 12L,
        conversationStartersUseCase = object : GetConversationStarterUseCase {
            // Records the recipient id each call receives, then returns the fixed answer.
            override suspend fun invoke(recipientId: Long?): SimpleResult<String, CommandError> = answer.also { asked += recipientId }
        },
        onConversationStarterFetched = { fetched += it },
        onConversationStarterFetchError = { errors += it },
    )

    @Test
    fun aSuggestionGoesToTheFetchedCallback() = runBlocking {
        ConversationStarterFetch(model(SimpleResult.Success("Loved your talk!")), text, "Suggest another", loading)

        // The model's recipientId, 12, is the one passed to the use case.
        assertEquals(listOf(12L), asked)
        assertEquals(listOf("Loved your talk!"), fetched)
        assertEquals(emptyList<CommandError>(), errors)
        assertEquals("Suggest another", text.value)
        assertEquals(false, loading.value)
    }

    @Test
    fun aFailureGoesToTheErrorCallbackAndStillEndsTheLoading() = runBlocking {
        val error = CommandError("busy", status = 503)
        ConversationStarterFetch(model(SimpleResult.Failure(error)), text, "Suggest another", loading)

        assertEquals(listOf(error), errors)
        assertEquals(emptyList<String>(), fetched)
        // Even on failure, the label switches to the retry text and loading ends.
        assertEquals("Suggest another", text.value)
        assertEquals(false, loading.value)
    }
}
