package com.syrino.android.ui.components.headers

import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A screen's title bar: its text, a left action (such as closing the screen), up to two right
 * actions that can be hidden, a divider under it, and its [TitleColorStyle].
 */
class TitleModel : BaseComponentModel<TitleModel>() {

    /** The screen the title heads. */
    var owner: Any? = null
        private set

    var title: CharSequence = ""

    var colorStyle = TitleColorStyle.DEFAULT_LIGHT
        private set

    var hasBottomDivider = true
        private set

    /** Run when the left action is tapped; without one the left action is hidden. */
    var primaryLeftAction: (() -> Unit)? = null
        private set

    var isPrimaryRightGone = false
        private set

    var isSecondaryRightGone = false
        private set

    fun setColorStyle(style: Int) = apply { colorStyle = style }

    fun toggleBottomDivider(shown: Boolean) = apply { hasBottomDivider = shown }

    /** Makes the left action a close button that runs [dismiss]. */
    fun setPrimaryLeftAsDismiss(dismiss: () -> Unit) = apply { primaryLeftAction = dismiss }

    @JvmOverloads
    fun togglePrimaryRightGone(gone: Boolean = true) = apply { isPrimaryRightGone = gone }

    @JvmOverloads
    fun toggleSecondaryRightGone(gone: Boolean = true) = apply { isSecondaryRightGone = gone }

    companion object {
        /** The title bar of the screen [owner]. */
        @JvmStatic
        fun createFor(owner: Any?): TitleModel = TitleModel().also { it.owner = owner }
    }
}
