/*
 * Chooses how to draw a member's or space's avatars. With fewer than two pictures it draws one
 * round avatar that carries the model's indicator. Otherwise it hands the first two pictures to
 * the overlapping pair, sized by the chosen AvatarSize.
 */
package com.syrino.android.ui.compose.components.avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.avatar.bi.BiAvatarComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatar
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarIndicator
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel

/**
 * Outer diameter of the whole avatar area, passed on as a Dp; the pair fits both of its avatars
 * inside it.
 */
enum class AvatarSize(val size: Dp) {
    SMALL(40.dp),
    MEDIUM(56.dp),
    LARGE(80.dp),
}

/**
 * One avatar, or two overlapping ones (each a little smaller) when there are more pictures; the
 * indicator marks a single avatar only.
 */
@Immutable
data class AvatarModel(
    val avatars: List<ImageModel>,
    val singleAvatarIndicator: SingleAvatarIndicator = SingleAvatarIndicator.None,
)

@Composable
fun AvatarComponent(
    model: AvatarModel,
    size: AvatarSize,
    modifier: Modifier = Modifier,
) {
    /**
     * An empty list still draws one avatar, from an image with no url, which shows only the
     * placeholder color.
     */
    val first = model.avatars.firstOrNull() ?: ImageModel.simpleAvatarImageModel(null)
    /**
     * Pictures after the second are never shown.
     */
    val second = model.avatars.getOrNull(1)
    if (second == null) {
        SingleAvatar(SingleAvatarModel(first, model.singleAvatarIndicator), size.size, modifier)
        return
    }
    BiAvatarComponent(first, second, size.size, modifier)
}

@Composable
fun AvatarComponentPreview() {
    MNTheme { AvatarComponent(AvatarModel(listOf(ImageModel(null), ImageModel(null))), AvatarSize.MEDIUM) }
}
