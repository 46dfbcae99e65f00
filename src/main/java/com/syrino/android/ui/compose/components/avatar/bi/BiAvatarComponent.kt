/*
 * Draws two round avatars overlapping inside one square box; the second is drawn later and so lies
 * on top of the first.
 */
package com.syrino.android.ui.compose.components.avatar.bi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatar
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel

/** Two avatars in a square of [size]: the first at the top start, the second over it at the bottom end. */
@Composable
fun BiAvatarComponent(first: ImageModel, second: ImageModel, size: Dp, modifier: Modifier = Modifier) {
    // Each avatar is 70% of the box. For 56dp that is 39.2dp, so the second is offset by 16.8dp on
    // both axes, ends exactly at the box's bottom end corner, and overlaps the first by 22.4dp.
    val inner = size * 0.7f
    Box(modifier = modifier.size(size)) {
        SingleAvatar(SingleAvatarModel(first), inner)
        SingleAvatar(SingleAvatarModel(second), inner, Modifier.offset(size - inner, size - inner))
    }
}

@Composable
fun BiAvatarPreview() {
    MNTheme { BiAvatarComponent(ImageModel(null), ImageModel(null), 56.dp) }
}
