package com.syrino.android.features.onboarding.external.screens.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel

/**
 * What an event's attendee does first: start their day, join the event (not yet, when
 * [joinDisabled]), and, where offered, buy tickets or look at what is shared before the event.
 */
@Composable
fun ChooserScreen(
    onStartMyDay: () -> Unit,
    onJoinEvent: () -> Unit,
    buyTickets: (() -> Unit)? = null,
    joinDisabled: Boolean = false,
    onAccessContentBeforeEvent: (() -> Unit)? = null,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ChooserOption(
            MNString.fromStringRes(R.string.chooser_start_my_day),
            R.drawable.ic_chooser_start_day,
            MNString.fromStringRes(R.string.chooser_start_my_day_subtitle),
            onClick = onStartMyDay,
        )
        ChooserOption(
            MNString.fromStringRes(R.string.chooser_join_event),
            R.drawable.ic_chooser_join_event,
            MNString.fromStringRes(if (joinDisabled) R.string.chooser_join_event_disabled_subtitle else R.string.chooser_join_event_subtitle),
            modifier = if (joinDisabled) Modifier.alpha(0.4f) else Modifier,
            onClick = if (joinDisabled) ({}) else onJoinEvent,
        )
        buyTickets?.let {
            ChooserOption(
                MNString.fromStringRes(R.string.chooser_buy_tickets),
                R.drawable.ic_chooser_tickets,
                MNString.fromStringRes(R.string.chooser_buy_tickets_subtitle),
                onClick = it,
            )
        }
        onAccessContentBeforeEvent?.let {
            ChooserOption(
                MNString.fromStringRes(R.string.chooser_content_before_event),
                R.drawable.ic_chooser_content,
                MNString.fromStringRes(R.string.chooser_content_before_event_subtitle),
                onClick = it,
            )
        }
    }
}

/** One choice: its icon, then its title over a line that says more. */
@Composable
fun ChooserOption(
    title: MNString,
    icon: Int,
    subtitle: MNString,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable(role = Role.Button, onClick = onClick).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        IconComponent(IconModel(drawable = icon, contentDescription = MNString.EMPTY, color = MNTheme.colors.iconEmphasis, onClick = null), Modifier.size(24.dp))
        Column {
            Text(title.get(), style = MNTheme.typography.titleMedium.textStyle, color = MNTheme.colors.textPrimary)
            Text(subtitle.get(), style = MNTheme.typography.bodySmall.textStyle, color = MNTheme.colors.textSecondary)
        }
    }
}
