/*
 * Requests the chat conversation of the fragment's current live space through
 * Conversations.getOrFetch. A ChatActionConsumer built around the fragment and participant
 * receives the result, and onFailure receives any failure.
 */
package live.actions

import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.fragments.ChatActionConsumer
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import app.callbacks.dispatch.CallbackAction

/** Loads the conversation of the fragment's live space. */
class FetchConversationCoroutine(
    val fragment: LiveBroadcastFragment,
    val onFailure: LiveBroadcastCallback,
    val participant: CallbackAction,
) {
    suspend fun run() {
        // The space is read when run is called, so it is whichever live space the view model holds
        // at that moment.
        val space = fragment.viewModel.liveSpace
        val onConversation = ChatActionConsumer(fragment, participant, 20)

        Conversations.getOrFetch(fragment, space.id, null, onConversation, onFailure)
    }
}
