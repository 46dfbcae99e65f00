package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A short message shown over the screen for a moment; a link tapped in it goes to [linkClickHandler]. */
class ToastModel @JvmOverloads constructor(var message: String = "") : BaseComponentModel<ToastModel>() {
    var linkClickHandler: ((String) -> Unit)? = null

    fun signalLinkClicked(url: String) {
        linkClickHandler?.invoke(url)
    }
}
