/*
 * Previews the legacy avatar at medium size inside the app theme, with no picture address given.
 */
package com.syrino.android.app.component.image

import androidx.compose.runtime.Composable
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize

@Composable
fun AvatarComponentPreview() {
    MNTheme { LegacyAvatarComponent(null, BasicSingleAvatarStyle(SingleAvatarSize.MEDIUM)) }
}
