package bootstrap

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.utils.sendNavigationCommand

/**
 * Receives the root conversation of [thread] once it is known; [index] picks what follows.
 * Index 3 opens the thread, closing the current screen first when [withAnimation] is set.
 */
class OpenThreadCallback(
    val thread: Conversation,
    val fragment: BaseConversationDetailFragment,
    val withAnimation: Boolean,
    val index: Int,
) : MNConsumer<Conversation> {
    override fun acceptThrows(value: Conversation) {
        when (index) {
            3 -> sendNavigationCommand(NavigateToChat(thread, shouldClearTopFragment = withAnimation))
        }
    }
}
