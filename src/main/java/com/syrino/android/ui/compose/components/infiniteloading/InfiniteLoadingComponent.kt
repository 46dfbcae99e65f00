/*
 * Shows a centered spinner row for the foot of a list that is still loading, plus two previews:
 * one under a list item and one above a button.
 */
package com.syrino.android.ui.compose.components.infiniteloading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel

/**
 * The row at the end of a list that is still loading more: a spinner in the middle.
 */
@Composable
fun InfiniteLoadingComponent(modifier: Modifier = Modifier) {
    // Full width with 16dp above and below, so the 24dp spinner sits centered in a row 56dp high.
    Box(modifier = modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        // The muted color is drawn as the track under the emphasis-colored arc.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MNTheme.colors.iconEmphasis,
            backgroundColor = MNTheme.colors.iconMuted,
            strokeWidth = 3.dp,
        )
    }
}

@Composable
fun VerticalInfinitePreviewWithSpinner() {
    MNTheme { Column { Text("Item", color = MNTheme.colors.textPrimary); InfiniteLoadingComponent() } }
}

@Composable
fun VerticalInfinitePreviewWithButton() {
    MNTheme {
        Column {
            InfiniteLoadingComponent()
            // The button's click handler does nothing; it only shows the spinner next to a button.
            SimpleButtonComponent(SimpleButtonModel(text = "Button", onClick = {}))
        }
    }
}
