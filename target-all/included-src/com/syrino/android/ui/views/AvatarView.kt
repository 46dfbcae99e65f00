package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import com.syrino.android.data.models.avatar.AvatarUrlItem

/**
 * One round avatar of a given size (in dp), loaded from its picture's address.
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : StackedAvatarView(context, attrs) {

    private var sizeDp = 40

    /** Diameter in dp. */
    fun setSize(dp: Int) = changed { sizeDp = dp }

    fun setAvatarUrl(url: String?) = setAvatars(listOfNotNull(url?.let { AvatarUrlItem(it) }).ifEmpty {
        listOf(AvatarUrlItem(""))
    })

    override val diameterPx: Float get() = sizeDp * resources.displayMetrics.density
}
