package app.chat.async

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import kotlinx.coroutines.CompletableDeferred

import timber.log.Timber

import results.ErrorResults

// caseIndex selects which callback this instance stands for and how it completes the deferred.
class DeferredCompleter(private val deferred: CompletableDeferred<*>, private val caseIndex: Int) : MNConsumer<Any?>, Serializable {
    /**
     * The deferred's real type parameter must accept whatever this case completes it with, because
     * the cast below is unchecked.
     */
    override fun acceptThrows(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val completable = deferred as CompletableDeferred<Any?>
        // Each case casts value to the type its callback delivers, so a caseIndex paired with the
        // wrong callback throws ClassCastException.
        when (caseIndex) {
            0 -> {
                val response = value as ListData<*>
                Timber.d("Fetched ${response.items.size} Conversations...")
                @Suppress("UNCHECKED_CAST")
                Conversations.addConversations(*(response.items as List<ConversationData>).toTypedArray())
                // The second flag comes from isNotEmpty, so an empty page completes as Success(0,
                // false).
                completable.complete(PageLoadResult.Success(response.items.size, response.items.isNotEmpty()))
            }
            // This case leaves completion to Conversations.completeWithError instead of completing
            // here.
            1 -> Conversations.completeWithError(completable, value as CommandError)
            2 -> completable.complete(SimpleResult.Success(value as ListData<*>))
            3 -> {
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "it", commandError))
            }
            4 -> completable.complete(SimpleResult.Success(value as ListData<*>))
            5 -> {
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "it", commandError))
            }
            6 -> completable.complete(SimpleResult.Success(value as ChatMessageData))
            7 -> {
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "it", commandError))
            }
            8 -> completable.complete(SimpleResult.Success(value as ListData<*>))
            9 -> {
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "it", commandError))
            }
            10 -> completable.complete(SimpleResult.Success(value as String))
            11 -> {
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "it", commandError))
            }
            // The items are completed as a List, not as the ListData wrapper that case 8 passes
            // on.
            12 -> completable.complete(SimpleResult.Success((value as ListData<*>).items.toList()))
            13 -> {
                val commandError = value as CommandError
                Timber.d("Failed to query for cheers: ${commandError.message}")
                completable.complete(SimpleResult.Failure(commandError))
            }
            14 -> completable.complete(PageLoadResult.Error(value as CommandError))
            15 -> completable.complete(SimpleResult.Success(value as MemberData))
            16 -> {
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "commandError", commandError))
            }
            17 -> {
                val members = value as ListData<*>
                Timber.d("Successfully fetched similar members...")
                completable.complete(SimpleResult.Success(members))
            }
            18 -> {
                val commandError = value as CommandError
                Timber.d("Failed to query for similar members: ${commandError.message}")
                completable.complete(SimpleResult.Failure(commandError))
            }
            19 -> completable.complete(PageLoadResult.Error(value as CommandError))
            20 -> {
                val commandError = value as CommandError
                // The error dialog is shown before completing, whatever the awaiting code then
                // does with the Error.
                DialogUtil.showError(commandError)
                completable.complete(PageLoadResult.Error(commandError))
            }
            // This completes with the raw Boolean, not wrapped in a result type.
            21 -> completable.complete(value as Boolean)
            22 -> {
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "it", commandError))
            }
            23 -> {
                val commandError = value as CommandError
                DialogUtil.showError(commandError)
                completable.complete(PageLoadResult.Error(commandError))
            }
            24 -> {
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "it", commandError))
            }
            25 -> completable.complete(SimpleResult.Success(value as PostData))
            26 -> {
                val commandError = value as CommandError
                Timber.d("Failed to query for post: ${commandError.message}")
                completable.complete(SimpleResult.Failure(commandError))
            }
            27 -> completable.complete(SimpleResult.Success((value as ListData<*>).items.toList()))
            28 -> {
                val commandError = value as CommandError
                Timber.d("Failed to query for locations: ${commandError.message}")
                completable.complete(SimpleResult.Failure(commandError))
            }
            else -> {
                // Any index outside 0..28 is handled as an error callback, so value must be a
                // CommandError.
                val commandError = value as CommandError
                completable.complete(ErrorResults.failure(commandError, "it", commandError))
            }
        }
    }
}
