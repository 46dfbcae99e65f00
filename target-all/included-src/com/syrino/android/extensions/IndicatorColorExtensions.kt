package com.syrino.android.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.flexspaces.api.PromotedIndicatorState

/** The theme color that a promoted space's mark takes. */
@Composable
fun PromotedIndicatorState.IndicatorColor.get(): Color = when (this) {
    PromotedIndicatorState.IndicatorColor.NETWORK -> MNTheme.colors.medium
    PromotedIndicatorState.IndicatorColor.ADMIN -> MNTheme.colors.admin
}
