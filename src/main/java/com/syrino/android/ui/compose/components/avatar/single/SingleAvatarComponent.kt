package com.syrino.android.ui.compose.components.avatar.single

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.ui.compose.components.image.ImageModel

/** Diameter of a single round avatar. */
enum class SingleAvatarSize(val size: Dp) {
    NANO(24.dp),
    MICRO(32.dp),
    SMALL(40.dp),
    MEDIUM(56.dp),
    LARGE(80.dp),
}

@Immutable
data class BasicSingleAvatarStyle(val size: SingleAvatarSize)

/** A mark on an avatar's edge: none, or the green dot of a member who is online. */
enum class SingleAvatarIndicator { None, Online }

@Immutable
data class SingleAvatarModel(
    val image: ImageModel,
    val indicator: SingleAvatarIndicator = SingleAvatarIndicator.None,
)

/**
 * A round avatar of [size] with its indicator: the picture, cropped to the circle, over the
 * theme's placeholder color (what shows while it loads, or when there is none).
 */
@Composable
fun SingleAvatar(
    model: SingleAvatarModel,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.size(size)) {
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(MNTheme.colors.loading),
        ) {
            model.image.url?.takeIf { it.isNotBlank() }?.let { url ->
                AsyncImage(
                    model = url,
                    contentDescription = model.image.contentDescription,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        if (model.indicator == SingleAvatarIndicator.Online) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(size / 4)
                    .clip(CircleShape)
                    .background(StaticColors.juicyGreen)
                    .border(1.dp, StaticColors.white, CircleShape),
            )
        }
    }
}

@Composable
fun SingleAvatarComponentPreview() {
    MNTheme { SingleAvatar(SingleAvatarModel(ImageModel.simpleAvatarImageModel(null), SingleAvatarIndicator.Online), SingleAvatarSize.MEDIUM.size) }
}
