package app.chat.async

import com.syrino.android.features.chat.data.Conversations

/**
 * Each call fetches the next page from the shared Conversations object.
 */
class ConversationsFetchNextLambda {
    suspend operator fun invoke(): Any = Conversations.fetchNext()
}
