package app.chat.async

import com.syrino.android.features.chat.data.Conversation

/**
 * Each call delegates to the wrapped conversation; the result is typed only as Any.
 */
class FetchNextLambda(private val conversation: Conversation) {
    suspend operator fun invoke(): Any = conversation.fetchNext()
}
