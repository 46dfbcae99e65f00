package com.syrino.android.app.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors

/**
 * Background colors of a [ButtonRowComponent] at rest and while pressed.
 */
@Immutable
class ButtonRowStyle(
    val backgroundColor: @Composable () -> Color,
    val pressedBackgroundColor: @Composable () -> Color,
) {
    companion object {
        /** No background at rest; the theme's fill while pressed. */
        val Default = ButtonRowStyle(
            backgroundColor = { StaticColors.invisible },
            pressedBackgroundColor = { MNTheme.colors.fill },
        )

    }
}
