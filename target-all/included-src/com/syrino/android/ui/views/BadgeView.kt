package com.syrino.android.ui.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.syrino.android.data.constants.BadgeSize
import com.syrino.android.models.view.BadgeModel

/**
 * A small rounded label (a tag, "LIVE", a filter), colored and sized by its [BadgeModel].
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding / 2, padding * 2, padding / 2)
    }

    var title: String?
        get() = text?.toString()
        set(value) {
            text = value
        }

    var badgeModel: BadgeModel? = null
        private set

    fun setBadgeModel(model: BadgeModel) {
        badgeModel = model
        text = model.label.get(context)
        setTextColor(model.textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeFor(model.size))
        background = GradientDrawable().apply {
            setColor(model.backgroundColor)
            cornerRadius = 100f
        }
        if (model.iconResId != null) setCompoundDrawablesRelativeWithIntrinsicBounds(model.iconResId, 0, 0, 0)
        else setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    /** Text a little over half the badge's height. */
    private fun textSizeFor(size: BadgeSize): Float = size.heightDp * .6f
}
