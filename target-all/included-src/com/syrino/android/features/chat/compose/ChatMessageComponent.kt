package com.syrino.android.features.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.compose.models.ChatLineSeparatorModel
import com.syrino.android.features.chat.compose.models.ChatMessageModel
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatar
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarIndicator

/**
 * One chat message: the author's avatar beside the header (name, milestone emoji, time) and the
 * body, then the replies separator below it. A tap on the message, the avatar (when
 * [onAvatarClick] is given) or the separator calls its own handler.
 */
@Composable
fun ChatMessageComponent(
    model: ChatMessageModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onClick: () -> Unit = {},
    onAvatarClick: (() -> Unit)? = null,
    onReplyClick: () -> Unit = {},
) {
    val header = model.header
    val background = if (model.isHighlighted) MNTheme.colors.light else Color.Transparent
    Column(modifier.background(background).clickable(onClick = onClick).padding(contentPadding)) {
        Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
            if (header.showAvatar) {
                val avatar = if (header.showIndicator) header.avatarConfig else header.avatarConfig.copy(indicator = SingleAvatarIndicator.None)
                SingleAvatar(
                    avatar,
                    36.dp,
                    if (onAvatarClick != null) Modifier.clickable(onClick = onAvatarClick) else Modifier,
                )
            }
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
                    Text(header.name, style = MNTheme.typography.titleMedium.textStyle, color = MNTheme.colors.textPrimary)
                    if (header.gamificationEmoji.isNotEmpty()) Text(header.gamificationEmoji)
                    Text(header.timestamp, style = MNTheme.typography.bodySmall.textStyle, color = MNTheme.colors.textTertiary)
                }
                when (val body = model.messageType) {
                    is ChatMessageTypeModel.Text ->
                        Text(body.text, style = MNTheme.typography.body.textStyle, color = MNTheme.colors.textPrimary)
                }
            }
        }
        model.replies?.let { replies -> ChatLineSeparator(replies, onReplyClick) }
    }
}

/** A thin line with the separator's label on it, outside the message's bubble. */
@Composable
private fun ChatLineSeparator(model: ChatLineSeparatorModel, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = MNTheme.spaces.spacing100),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
    ) {
        Text(model.separatorLabel.get(LocalContext.current), style = MNTheme.typography.bodySmall.textStyle, color = MNTheme.colors.medium)
        Box(Modifier.weight(1f).height(1.dp).background(MNTheme.colors.grey2))
    }
}
