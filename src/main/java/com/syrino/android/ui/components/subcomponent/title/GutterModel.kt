package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer

/**
 * An item at either side of a title bar (its gutters), found by [id]. A tap hands the item to
 * [onClick].
 */
abstract class GutterModel<M : GutterModel<M>>(val id: String) {
    var onClick: MNConsumer<M>? = null

    // While busy, the work that the gutter's tap started still runs.
    var isBusy = false
        private set

    fun markBusy(busy: Boolean = true) {
        isBusy = busy
    }

    fun markIdle() = markBusy(false)

    @Suppress("UNCHECKED_CAST")
    fun click() {
        MNCallback.safeInvoke(onClick, this as M)
    }
}
