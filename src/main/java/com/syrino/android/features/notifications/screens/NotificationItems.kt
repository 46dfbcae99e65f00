/*
 * Compose pieces of the notifications screen: a row per notification, with its title stacked over
 * its body, and a padded message for an empty list. Both take their colors from MNTheme, so they
 * follow the app's theme.
 */
package com.syrino.android.features.notifications.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.NotificationData

/** One notification of the notifications list: its title over its body. */
@Composable
fun NotificationFragmentItem(notificationData: NotificationData) {
    // Full width, with 16dp on each side and 12dp above and below.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // Title at 15sp in the primary color, body under it at 13sp in the secondary color, so the
        // title reads first.
        Text(notificationData.title, color = MNTheme.colors.textPrimary, fontSize = 15.sp)
        Text(notificationData.body, color = MNTheme.colors.textSecondary, fontSize = 13.sp)
    }
}

/** Shown in place of the list when there are no notifications. */
@Composable
fun NotificationsEmptyState() {
    // Uses the body's secondary color at the title's 15sp size.
    Text(stringResource(R.string.notifications_empty), Modifier.padding(16.dp), color = MNTheme.colors.textSecondary, fontSize = 15.sp)
}
