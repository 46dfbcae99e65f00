package com.syrino.android.features.events.components.minieventcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.events.api.RsvpResponse
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * A small card of an event: its day (month over date), its title, and the member's answer to it.
 * A card that is not [enabled] is drawn faded.
 */
@Composable
fun MiniEventCardComponent(
    date: ZonedDateTime,
    response: RsvpResponse,
    enabled: Boolean,
    eventTitle: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.4f).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(
            modifier = Modifier.width(48.dp).clip(MNTheme.shapes.small).background(MNTheme.colors.grey1).padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(), style = MNTheme.typography.labelSmallBold.textStyle, color = MNTheme.colors.error)
            Text(date.dayOfMonth.toString(), style = MNTheme.typography.heading3.textStyle, color = MNTheme.colors.textPrimary)
        }
        Column {
            Text(eventTitle, style = MNTheme.typography.titleMedium.textStyle, color = MNTheme.colors.textPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(rsvpLabel(response).get(), style = MNTheme.typography.bodySmall.textStyle, color = MNTheme.colors.textSecondary)
        }
    }
}

private fun rsvpLabel(response: RsvpResponse): MNString = MNString.fromStringRes(
    when (response) {
        RsvpResponse.YES -> R.string.rsvp_yes
        RsvpResponse.MAYBE -> R.string.rsvp_maybe
        RsvpResponse.NO -> R.string.rsvp_no
        RsvpResponse.NONE -> R.string.rsvp_none
    }
)
