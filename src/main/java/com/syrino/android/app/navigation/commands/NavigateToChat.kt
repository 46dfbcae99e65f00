package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.data.Conversation

/**
 * Opens [conversation]. [allowUnpaid] lets a member without a paid plan in; [shouldClearTopFragment]
 * closes the current screen first, so that back skips it.
 */
class NavigateToChat(
    val conversation: Conversation,
    val allowUnpaid: Boolean = false,
    val shouldClearTopFragment: Boolean = false,
    onSuccessConsumer: MNAction? = null,
    onFailureConsumer: MNConsumer<in CommandError>? = null,
) : NavigationCommand(onSuccessConsumer, onFailureConsumer, null)
{
    override fun navigate() = failUnavailable()
}
