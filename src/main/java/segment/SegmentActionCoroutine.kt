package segment

import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.cards.prompt.profile.segment.LargeSegmentPromptCard
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * The action of a segment prompt card: the member joins the card's segment, the card turns to its
 * complete state (its suggested members start over), then [action] runs. A failure is logged and
 * [action] does not run.
 */
class SegmentActionCoroutine(
    val card: LargeSegmentPromptCard,
    val action: MNAction,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val joined = suspendCancellableCoroutine { continuation ->
            NetworkPresenter.request<JsonObject>(
                null, "PUT", "segments/${card.segmentId}/members/${User.current().id}", mapOf("id" to User.current().id),
                JsonObject::class.java,
                onSuccess = { continuation.resume(true) },
                onError = MNConsumer { error ->
                    Timber.e("Failed to join segment ${card.segmentId}: ${error.message}")
                    continuation.resume(false)
                },
            )
        }
        if (joined) {
            card.isComplete = true
            card.completeSuggestedMembersModel.clear()
            action.run()
        }
    }
}
