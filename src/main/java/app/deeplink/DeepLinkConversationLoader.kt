/*
 * Starts the jump to a chat message named by a deep link. load() asks Conversations for the
 * conversation in the link's space, passing the message and reply-to ids from the context. The
 * outcome goes either to a success handler that carries forceRefresh or to an error consumer built
 * on the same context.
 */
package app.deeplink

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

public class DeepLinkConversationLoader(
    val context: DeepLinkContext,
    val forceRefresh: Boolean
)
{
    public suspend fun load()
    {
        Conversations.getOrFetch(
            FragmentNavigator.subscriptionHandler,
            context.spaceId,
            Conversation.GoToMessageData(
                context.getMessageIdParam(),
                context.getReplyToIdParam(),
            ),
            ConversationFetchSuccessHandler(context, forceRefresh),
            DeepLinkErrorConsumer(context, 4)
        )
    }
}
