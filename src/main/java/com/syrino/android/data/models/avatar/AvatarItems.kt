package com.syrino.android.data.models.avatar

import android.graphics.Bitmap

/**
 * One picture of a row of stacked avatars: from a URL, a bitmap, or a drawable resource.
 */
sealed interface AvatarItem {
    /** Whether there is a picture to show. */
    fun isValid(): Boolean = true
}

data class AvatarUrlItem(val avatarUrl: String) : AvatarItem {
    override fun isValid(): Boolean = avatarUrl.isNotBlank()
}

data class AvatarBitmapItem(val avatarBitmap: Bitmap) : AvatarItem

/** A drawable resource, drawn in [tintColor] (0 for its own colors). */
data class AvatarDrawableResItem(val avatarDrawableRes: Int, val tintColor: Int = 0) : AvatarItem {
    override fun isValid(): Boolean = avatarDrawableRes != 0
}
