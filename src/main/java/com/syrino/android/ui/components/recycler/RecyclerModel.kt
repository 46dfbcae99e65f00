package com.syrino.android.ui.components.recycler

import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.dimensions.MNDimen
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A scrolling list: its adapter and layout manager, and whether pulling it down refreshes it. A
 * pull calls [onRefreshHandler] with the model (see [signalOnRefresh]).
 */
class RecyclerModel : BaseComponentModel<RecyclerModel>() {

    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            markDirty()
        }

    var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            markDirty()
        }

    /** The list's height; null keeps the layout's. */
    var height: MNDimen? = null
        set(value) {
            field = value
            markDirty()
        }

    var swipeToRefreshEnabled = true
        set(value) {
            field = value
            markDirty()
        }

    /** Told when the list is pulled down to refresh. */
    var onRefreshHandler: MNConsumer<in RecyclerModel>? = null

    /** Told when the list starts scrolling, and when it comes to rest. */
    var onStartScroll: (() -> Unit)? = null
    var onStopScroll: (() -> Unit)? = null

    fun setOnStartScroll(listener: () -> Unit) = apply { onStartScroll = listener }

    fun setOnStopScroll(listener: () -> Unit) = apply { onStopScroll = listener }

    @JvmName("withAdapter")
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) = apply { this.adapter = adapter }

    @JvmName("withLayoutManager")
    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) = apply { this.layoutManager = layoutManager }

    @JvmName("withSwipeToRefreshEnabled")
    fun setSwipeToRefreshEnabled(enabled: Boolean) = apply { swipeToRefreshEnabled = enabled }

    /** The list was pulled down: hands the model to the refresh handler. */
    fun signalOnRefresh() {
        onRefreshHandler?.accept(this)
    }

    /** The list's items changed: its adapter shows them again. */
    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }
}
