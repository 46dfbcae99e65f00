package app.bootstrap

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.chat.data.Conversations

suspend fun FetchNextConversationResultLambda(
    success: MNAction,
    failure: MNConsumer<CommandError>
) {
    // A NoOp page load is treated as success, so failure runs only when the fetch returns an
    // error.
    when (val result = Conversations.fetchNext()) {
        PageLoadResult.NoOp -> success.run()
        is PageLoadResult.Error -> failure.accept(result.error)
        is PageLoadResult.Success -> success.run()
    }
}
