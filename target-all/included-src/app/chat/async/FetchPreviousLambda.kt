package app.chat.async

import com.syrino.android.features.chat.data.Conversation

/**
 * Each call delegates to the wrapped conversation and keeps no state itself.
 */
class FetchPreviousLambda(private val conversation: Conversation) {
    suspend operator fun invoke() = conversation.fetchPrevious()
}
