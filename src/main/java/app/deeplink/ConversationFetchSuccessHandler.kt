package app.deeplink

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable

/**
 * Opens the conversation that a link named, once it has been found, and reports to the link's
 * context. [forceRefresh]: it was already known (its screen loads its newest messages anew).
 */
class ConversationFetchSuccessHandler(
    val context: DeepLinkContext,
    val forceRefresh: Boolean
) : MNConsumer<Conversation>, Serializable {

    override fun acceptThrows(conversation: Conversation) {
        NavigateToChat(
            conversation,
            onSuccessConsumer = MNAction { context.signalSuccess() },
            onFailureConsumer = MNConsumer<CommandError> { context.signalError(it) }
        ).sendNavigationCommand()
    }
}
