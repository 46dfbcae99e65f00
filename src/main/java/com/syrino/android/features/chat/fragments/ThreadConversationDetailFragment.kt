package com.syrino.android.features.chat.fragments

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ComposeView
import chat.compose.conversation.ThreadHeaderItem
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarIndicator
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.viewmodels.ThreadConversationViewModel

/**
 * The screen of a thread: one message of a conversation over the replies under it.
 */
class ThreadConversationDetailFragment : LegacyBaseConversationDetailFragment() {

    override val viewModel by lazy { ThreadConversationViewModel(conversation) }

    /** The message that the thread hangs under, heading it (ThreadHeaderItem); a tap on it opens its conversation. */
    fun header() = ComposeView(requireContext()).apply {
        val item = ThreadHeaderItem(null, conversation.messageData, SingleAvatarIndicator.None, Network.current().gamificationMilestones,
            ChatMessageTypeModel.Text(conversation.messageData.text), false,
            { ConversationClickHandler(this@ThreadConversationDetailFragment, ConversationClickHandler.ITEM_COROUTINE)(conversation.rootConversationId) }, {}, conversation)
        // A lazy list takes a bounded height.
        setContent { LazyColumn(Modifier.heightIn(max = 480.dp)) { item { with(item) { Content() } } } }
    }

    companion object {
        /** Shows the thread [conversation]; [clearTopFragment] closes the screen on top first. */
        @JvmStatic
        @JvmOverloads
        fun show(conversation: Conversation, clearTopFragment: Boolean = false) {
            val fragment = ThreadConversationDetailFragment()
            fragment.conversation = conversation
            FragmentNavigator.showFragment(fragment, clearTopFragment)
        }
    }
}
