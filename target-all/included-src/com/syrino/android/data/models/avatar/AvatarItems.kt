package com.syrino.android.data.models.avatar

import android.graphics.Bitmap

/**
 * One picture of a row of stacked avatars: from a URL, a bitmap, or a drawable resource.
 */
sealed interface AvatarItem

data class AvatarUrlItem(val avatarUrl: String) : AvatarItem

data class AvatarBitmapItem(val avatarBitmap: Bitmap) : AvatarItem

data class AvatarDrawableResItem(val drawableResId: Int) : AvatarItem
