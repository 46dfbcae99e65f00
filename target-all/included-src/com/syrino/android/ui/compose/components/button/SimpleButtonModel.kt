package com.syrino.android.ui.compose.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors

@Immutable
data class SimpleButtonModel(
    val text: String,
    val isEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val onClick: () -> Any?,
)

/** Height and horizontal padding of a simple button. */
enum class SimpleButtonSize(val height: Dp, val horizontalPadding: Dp) {
    Small(32.dp, 12.dp),
    Medium(40.dp, 16.dp),
    Large(48.dp, 24.dp),
}

/** How a simple button looks: its size, and its fill and text colors. */
sealed interface SimpleButtonStyle {
    val size: SimpleButtonSize

    @Composable
    fun containerColor(): Color

    @Composable
    fun contentColor(): Color
}

/** Filled with the network's header color. */
data class SimplePrimaryButtonStyle(override val size: SimpleButtonSize = SimpleButtonSize.Medium) : SimpleButtonStyle {
    @Composable
    override fun containerColor() = MNTheme.colors.theme.headerColor

    @Composable
    override fun contentColor() = MNTheme.colors.textOnHeaderTheme
}

/** No fill: the primary text color on the surface behind it, inside an outline. */
data class SimpleSecondaryButtonStyle(override val size: SimpleButtonSize = SimpleButtonSize.Medium) : SimpleButtonStyle {
    @Composable
    override fun containerColor() = StaticColors.invisible

    @Composable
    override fun contentColor() = MNTheme.colors.textPrimary
}
