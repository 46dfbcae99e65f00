package app.chat.async

import com.syrino.android.features.chat.data.Conversations

class LoadMorePageLambda(private val onLoaded: (Any?) -> Unit) {
    suspend operator fun invoke() {
        // The fetched result is passed to onLoaded as soon as fetchMore returns.
        onLoaded(Conversations.nextPageLoadStrategy.fetchMore())
    }
}
