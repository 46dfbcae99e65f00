package com.syrino.android.ui.compose.components.iconbutton

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString

/** Touch target and icon sizes of an icon button. */
enum class IconButtonSize(val buttonSize: Dp, val iconSize: Dp) {
    Small(32.dp, 20.dp),
    Medium(40.dp, 24.dp),
    Large(48.dp, 28.dp),
}

/** Default draws the icon in the primary text color, Inverted in the header's content color. */
enum class IconButtonStyle { Default, Inverted }

@Immutable
data class IconButtonModel(
    @DrawableRes val icon: Int,
    val contentDescription: MNString,
    val size: IconButtonSize = IconButtonSize.Medium,
    val style: IconButtonStyle = IconButtonStyle.Default,
    val isEnabled: Boolean = true,
    val onClick: () -> Any?,
)

/** Sizes of a filled icon button: the filled circle and the icon on it. */
enum class FilledIconButtonSize(val buttonSize: Dp, val iconSize: Dp) {
    Small(32.dp, 16.dp),
    Medium(40.dp, 20.dp),
    Large(48.dp, 24.dp),
}

@Immutable
data class FilledIconButtonModel(
    @DrawableRes val iconRes: Int,
    val contentDescription: MNString,
    val size: FilledIconButtonSize = FilledIconButtonSize.Medium,
    val isEnabled: Boolean = true,
    val onClick: () -> Any?,
)
