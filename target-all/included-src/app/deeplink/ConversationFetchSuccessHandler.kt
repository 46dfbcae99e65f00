package app.deeplink

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * Opens the conversation that a link named, once it has been found, and reports to the link's
 * context. [forceRefresh] reloads the newest messages of a conversation that was already known.
 */
class ConversationFetchSuccessHandler(
    val context: DeepLinkContext,
    val forceRefresh: Boolean
) : MNConsumer<Conversation>, Serializable {

    override fun acceptThrows(conversation: Conversation) {
        if (forceRefresh) {
            MBApplication.scope.launch { conversation.refresh() }
        }
        NavigateToChat(
            conversation,
            onSuccessConsumer = MNAction { context.signalSuccess() },
            onFailureConsumer = MNConsumer<CommandError> { context.signalError(it) }
        ).sendNavigationCommand()
    }
}
