package callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.utils.sendNavigationCommand

/**
 * Receives a conversation fetched for [fragment]; [index] picks what follows. Index 4 opens it,
 * closing the current screen first when [withAnimation] is set.
 */
class ShowChatCallback(
    val fragment: BaseConversationDetailFragment,
    val withAnimation: Boolean,
    val index: Int,
) : MNConsumer<Conversation> {
    override fun acceptThrows(value: Conversation) {
        when (index) {
            4 -> sendNavigationCommand(NavigateToChat(value, shouldClearTopFragment = withAnimation))
        }
    }
}
