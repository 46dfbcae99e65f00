package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment

/**
 * Opens [conversation]. [allowUnpaid] lets a member without a paid plan in; [shouldClearTopFragment]
 * closes the current screen first, so that back skips it. A thread and a chat between members open
 * in their screens; a space's chat screen is not in this build.
 */
class NavigateToChat(
    val conversation: Conversation,
    val allowUnpaid: Boolean = false,
    val shouldClearTopFragment: Boolean = false,
    onSuccessConsumer: MNAction? = null,
    onFailureConsumer: MNConsumer<in CommandError>? = null,
) : NavigationCommand(onSuccessConsumer, onFailureConsumer, null)
{
    override fun navigate()
    {
        when (conversation.type)
        {
            ConversationType.MESSAGE ->
            {
                ThreadConversationDetailFragment.show(conversation, shouldClearTopFragment)
                succeed()
            }

            ConversationType.PAIR_CONVERSATION, null -> PairConversationDetailFragment.beginCreate(conversation, false) {
                FragmentNavigator.showFragment(it, shouldClearTopFragment)
                succeed()
            }

            else -> failUnavailable()
        }
    }
}
