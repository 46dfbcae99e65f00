/*
 * Renders a thread's root message as one lazy-list item by building a ChatMessageModel from the
 * message, its author and the conversation, then passing it to ChatMessageComponent. The header
 * shows the avatar with the given indicator, the name, the timestamp and the emoji of the
 * milestone matching the author's milestone day. A reply-count separator sits below the message
 * only when the conversation has threads enabled. The click callbacks are wrapped so they receive
 * the message or the conversation rather than taking arguments from the component.
 */
package chat.compose.conversation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.extensions.empty
import com.syrino.android.features.chat.compose.ChatMessageComponent
import com.syrino.android.features.chat.compose.enums.ChatLineSeparatorPosition
import com.syrino.android.features.chat.compose.models.ChatHeaderModel
import com.syrino.android.features.chat.compose.models.ChatLineSeparatorModel
import com.syrino.android.features.chat.compose.models.ChatMessageModel
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.gamification.data.GamificationMilestoneData
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarIndicator
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel

class ThreadHeaderItem(
    val onAvatarClick: ((Conversation) -> Unit)?,
    val message: ChatMessageData,
    val avatarIndicator: SingleAvatarIndicator,
    val milestones: List<GamificationMilestoneData>,
    val messageType: ChatMessageTypeModel,
    val highlighted: Boolean,
    val onMessageClick: (ChatMessageData) -> Unit,
    val onReplyClick: (Conversation) -> Unit,
    val conversation: Conversation
) {
    /**
     * Content is an extension on LazyItemScope, so it can only be called inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The emoji comes from the first milestone whose day equals the author's milestone day,
        // falling back to String.empty() when none matches. A null onAvatarClick is passed on as
        // null, leaving the avatar with no click handler, while message and reply clicks are
        // always wired.
        ChatMessageComponent(
            model = ChatMessageModel(
                header = ChatHeaderModel(
                    showAvatar = true,
                    showIndicator = false,
                    avatarConfig = SingleAvatarModel(
                        image = ImageModel.simpleAvatarImageModel(message.user.avatarUrl),
                        indicator = avatarIndicator
                    ),
                    name = message.user.fullName,
                    timestamp = message.createdAt,
                    gamificationEmoji = milestones.firstOrNull { milestoneData ->
                        milestoneData.day == message.user.gamificationMilestoneDay
                    }?.emoji ?: String.empty()
                ),
                messageType = messageType,
                // The separator is always built; a negative count gets an empty label
                replies = ChatLineSeparatorModel(
                    separatorLabel = when {
                        // For example, replyCount -1 gives MNString.EMPTY, 0 gives the no-replies
                        // string, and 3 gives the plural resource with quantity 3 and 3 as its
                        // format argument; takeIf then replaces the whole separator with null when
                        // threads are disabled.
                        message.replyCount < 0 -> MNString.EMPTY
                        message.replyCount == 0 -> MNString.fromStringRes(R.string.threads_separator_no_replies)
                        else -> MNString.fromPluralStringRes(
                            pluralResId = R.plurals.threads_separator_replies,
                            quantity = message.replyCount,
                            message.replyCount
                        )
                    }
                ).takeIf { conversation.areThreadsEnabled },
                separatorPosition = ChatLineSeparatorPosition.BOTTOM_OUTSIDE,
                isHighlighted = highlighted,
            ),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 0.dp,
            ),
            onClick = { onMessageClick(message) },
            onAvatarClick = onAvatarClick?.let { callback -> { callback(conversation) } },
            onReplyClick = { onReplyClick(conversation) },
        )
    }
}
