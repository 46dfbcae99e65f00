/*
 * Stateless list row built only from the values passed in; a preview composable draws a sample
 * inside MNTheme.
 */
package com.syrino.android.features.chat.compose.conversation.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syrino.android.app.component.image.LegacyAvatarComponent
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize

/** A row of the conversation list: avatar, title, last message and, when some are unread, their count. */
@Composable
fun ConversationListItemComponent(avatarUrl: String, title: String, lastMessage: String, unreadCount: Int, onClick: () -> Unit = {}) {
    // clickable comes before padding, so the whole padded row, not just its content, takes the
    // tap.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The avatar always uses the medium size.
        LegacyAvatarComponent(avatarUrl, BasicSingleAvatarStyle(SingleAvatarSize.MEDIUM))
        // Weight 1 gives the texts the width left between the avatar and the count, so long text
        // is cut off instead of pushing the count away.
        Column(Modifier.weight(1f)) {
            // The title is limited to one line with no ellipsis set; the last message gets an
            // ellipsis.
            Text(title, style = MNTheme.typography.heading3.textStyle, color = MNTheme.colors.textPrimary, maxLines = 1)
            Text(lastMessage, style = MNTheme.typography.body.textStyle, color = MNTheme.colors.textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // Only a positive count is shown: 2 shows "2", while 0 or a negative value shows nothing.
        if (unreadCount > 0) Text(unreadCount.toString(), style = MNTheme.typography.body.textStyle, color = MNTheme.colors.textPrimary)
    }
}

/** A conversation with two unread messages. */
@Composable
fun PreviewConversationListItemComponent() {
    // MNTheme wraps the row so the theme values it reads resolve; the sample has two unread
    // messages, so the count shows.
    MNTheme { ConversationListItemComponent("", "Ada Lovelace", "See you at the meetup!", 2) }
}
