package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment

/**
 * Opens [conversation]. [allowUnpaid] lets a member without a paid plan in; [shouldClearTopFragment]
 * closes the current screen first, so that back skips it. A thread opens in its own screen; the
 * screens of the other kinds of conversation are not in this build yet.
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
        if (conversation.isThread)
        {
            ThreadConversationDetailFragment.show(conversation, shouldClearTopFragment)
            succeed()
        }
        else
        {
            failUnavailable()
        }
    }
}
