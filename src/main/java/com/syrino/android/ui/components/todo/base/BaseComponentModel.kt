package com.syrino.android.ui.components.todo.base

import android.content.Context

/**
 * The state a component shows. [M] is the model's own type, handed back to click listeners.
 */
abstract class BaseComponentModel<M : BaseComponentModel<M>> {
    var isVisible: Boolean = true
    var isEnabled: Boolean = true
    var isBusy: Boolean = false

    /** Context whose theme styles the component (links, colors); null uses the view's own. */
    var themeContext: Context? = null

    /** Marks the model as waiting on work (true) or done (false); its component shows it when rendered. */
    fun markBusy(busy: Boolean) {
        isBusy = busy
    }

    /** Called with the model when a view attached by attachViewClickListener is tapped. */
    var onClick: ((M) -> Unit)? = null
}
