package com.syrino.android.features.chat.fragments

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.viewmodels.ThreadConversationViewModel

/**
 * The screen of a thread: the replies under one message of a conversation.
 */
class ThreadConversationDetailFragment : LegacyBaseConversationDetailFragment() {

    override val viewModel by lazy { ThreadConversationViewModel(conversation) }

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
