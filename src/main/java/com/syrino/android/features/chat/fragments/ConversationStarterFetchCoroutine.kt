/*
 * Suspend block that asks the fragment's conversation for a conversation starter. On success, the
 * FragmentActionConsumer relabels the button, writes the starter into the composer draft and runs
 * the action. The ChatActionConsumer built with code 8 is passed as the second callback.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel

import kotlinx.coroutines.CoroutineScope

class ConversationStarterFetchCoroutine(
    val fragment: LegacyBaseConversationDetailFragment,
    val actionModel: ButtonModel,
    val action: MNAction,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        fragment.conversation.fetchConversationStarter(
            FragmentActionConsumer(actionModel, fragment, FragmentActionConsumer.CONVERSATION_STARTER, action),
            ChatActionConsumer(actionModel, action, 8)
        )
    }
}
