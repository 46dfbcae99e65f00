package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A text field: its [text], and what a tap on it runs (told whether the tap came with focus). */
class LegacyEditModel @JvmOverloads constructor(var text: String = "") : BaseComponentModel<LegacyEditModel>() {
    private var eventsSuspended = false

    var clickListener: ((Boolean) -> Unit)? = null

    fun areEventsSuspended() = eventsSuspended

}
