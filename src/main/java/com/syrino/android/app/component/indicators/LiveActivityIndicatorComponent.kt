/*
 * Draws two small red indicators in Compose: a pill that counts new items and a plain dot that
 * marks something live, plus a preview that shows the dot inside the app theme. Neither keeps
 * state, and each applies the caller's modifier before its own.
 */
package com.syrino.android.app.component.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors

/** A pill with the number of new things, shown as "99+" beyond 99. */
@Composable
fun NumberActivityIndicator(amount: Int, modifier: Modifier = Modifier) {
    // The 20 dp minimum size with 10 dp corners keeps a one-digit count a round badge, while
    // longer text widens it into a pill.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(StaticColors.notificationRed)
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Any amount above 99 is capped, so 150 reads "99+" while 99 reads "99".
        Text(
            text = if (amount > 99) "99+" else amount.toString(),
            style = MNTheme.typography.labelSmallBold.textStyle.copy(color = StaticColors.white),
        )
    }
}

/** A red dot telling that something is live now. */
@Composable
fun LiveActivityIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(10.dp)
            .clip(CircleShape)
            .background(StaticColors.notificationRed),
    )
}

@Composable
fun LiveActivityIndicatorPreview() {
    MNTheme { LiveActivityIndicator() }
}
