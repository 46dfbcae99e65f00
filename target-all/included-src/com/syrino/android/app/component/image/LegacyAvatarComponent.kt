package com.syrino.android.app.component.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatar
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel

/**
 * A single avatar from just its picture's address, in the style's size.
 */
@Composable
fun LegacyAvatarComponent(
    model: String?,
    style: BasicSingleAvatarStyle,
    modifier: Modifier = Modifier,
) {
    SingleAvatar(
        model = SingleAvatarModel(ImageModel.simpleAvatarImageModel(model)),
        size = style.size.size,
        modifier = modifier,
    )
}
