/*
 * Draws a row of round avatars that overlap from left to right, each later one over the one before
 * it, with loading entries half transparent.
 */
package com.syrino.android.ui.compose.components.avatar.stack

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatar
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import com.syrino.android.ui.compose.components.image.ImageModel

/** One avatar of a stack; a loading one is dimmed until its picture is known. */
@Immutable
data class AvatarStackItem(val image: ImageModel, val isLoading: Boolean = false)

@Immutable
data class AvatarStackModel(val avatarItems: List<AvatarStackItem>)

/** The avatars in a row, each overlapping the one before it by a third. */
@Composable
fun AvatarStackComponent(items: List<AvatarStackItem>, size: Dp = SingleAvatarSize.MICRO.size, modifier: Modifier = Modifier) {
    /**
     * Each avatar starts two thirds of a diameter after the previous one. For the 32dp default the
     * step is about 21.3dp, so three avatars need 2 × 21.3 + 32 ≈ 74.7dp of width.
     */
    val step = size * 2 / 3
    /**
     * For an empty list the count minus one is clamped to zero, which leaves an empty box one
     * avatar wide.
     */
    Box(modifier.size(step * (items.size - 1).coerceAtLeast(0) + size, size)) {
        items.forEachIndexed { index, item ->
            SingleAvatar(
                SingleAvatarModel(item.image), size,
                Modifier.offset(x = step * index).alpha(if (item.isLoading) .5f else 1f),
            )
        }
    }
}

@Composable
fun Preview() {
    MNTheme { AvatarStackComponent(List(3) { AvatarStackItem(ImageModel(null), isLoading = it == 2) }) }
}
