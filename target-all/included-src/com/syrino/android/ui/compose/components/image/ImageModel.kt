package com.syrino.android.ui.compose.components.image

import androidx.compose.runtime.Immutable

/**
 * An image to show: where it is loaded from, and what it shows for (read aloud).
 */
@Immutable
data class ImageModel(
    val url: String?,
    val contentDescription: String? = null,
) {
    companion object {
        /** A member's or a space's avatar picture, which needs no description of its own. */
        fun simpleAvatarImageModel(url: String?) = ImageModel(url)
    }
}
