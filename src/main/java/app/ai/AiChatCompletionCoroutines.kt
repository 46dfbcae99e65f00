package app.ai

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.ai.screens.AiChatCompletionFragment
import com.syrino.android.features.ai.screens.AiChatCompletionItemsFragment
import com.syrino.android.features.ai.screens.AiChatCompletionYesNoFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Sends a request to the assistant and waits: its answer is shown, or its error.
private suspend fun <T> ask(request: (MNConsumer<T>, MNConsumer<CommandError>) -> Unit, show: (T) -> Unit) {
    val answer = suspendCoroutine<Result<T>> { continuation ->
        request(MNConsumer { continuation.resume(Result.success(it)) }, MNConsumer { continuation.resume(Result.failure(it)) })
    }
    answer.fold(show) { DialogUtil.showError(it) }
}

/** Asks the assistant for a free answer and shows it on [fragment]. */
class AiChatCompletionCoroutine(
    val fragment: AiChatCompletionFragment, val systemPrompt: String, val userInput: String, val tokenCount: Int?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ask({ onSuccess, onError ->
        NetworkPresenter.getAiChatCompletion(fragment, systemPrompt, userInput, tokenCount, onSuccess, onError)
    }) { fragment.showResult(it.text) }
}

/** Asks the assistant for [itemCount] items and shows them on [fragment], one a line. */
class AiChatCompletionItemsCoroutine(
    val fragment: AiChatCompletionItemsFragment, val systemPrompt: String, val userInput: String, val itemCount: Int,
    val tokenCount: Int?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ask({ onSuccess, onError ->
        NetworkPresenter.getAiChatCompletionItems(fragment, systemPrompt, userInput, itemCount, tokenCount, onSuccess, onError)
    }) { answer -> fragment.showResult(answer.items.joinToString("\n") { it.text }) }
}

/** Asks the assistant a yes or no question and shows the answer on [fragment]. */
class AiChatCompletionYesNoCoroutine(
    val fragment: AiChatCompletionYesNoFragment, val systemPrompt: String, val userInput: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ask({ onSuccess, onError ->
        NetworkPresenter.getAiChatCompletionYesNo(fragment, systemPrompt, userInput, onSuccess, onError)
    }) { fragment.showResult(fragment.getString(if (it.response) R.string.yes else R.string.no)) }
}
