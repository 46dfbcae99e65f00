package com.syrino.android.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.syrino.android.data.models.avatar.AvatarBitmapItem
import com.syrino.android.data.models.avatar.AvatarDrawableResItem

/**
 * Stacked avatars led by one more: the leading avatar comes first, before the stack's own.
 */
class PrefixedStackedAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : StackedAvatarView(context, attrs) {

    private var leading: Picture? = null

    override val leadingPicture: Picture? get() = leading

    fun loadLeadingAvatar(bitmap: Bitmap) = changed { leading = picture(AvatarBitmapItem(bitmap)) }

    /** A drawable resource as the leading avatar, in [tintColor]. */
    fun loadLeadingAvatar(drawableRes: Int, tintColor: Int) =
        changed { leading = picture(AvatarDrawableResItem(drawableRes), tintColor) }

    fun loadLeadingAvatar(url: String) = changed { leading = Picture().also { load(url, it) } }
}
