package app.bootstrap

import com.syrino.android.features.chat.data.Conversations

/**
 * The page result is discarded, so neither an error nor a no-op load reaches the caller.
 */
suspend fun FetchNextConversationLambda() {
    Conversations.fetchNext()
}
