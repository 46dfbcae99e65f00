/*
 * Draws the privacy row of the settings list as a single full-width Compose Text in the theme's
 * primary text color.
 */
package com.syrino.android.features.settings.screens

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

/** The privacy item of the settings list. */
@Composable
fun PrivacyElement() {
    // Fills the width so that the padded row spans the whole list.
    Text(stringResource(R.string.settings_privacy), Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        color = MNTheme.colors.textPrimary, fontSize = 15.sp)
}
