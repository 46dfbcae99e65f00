package com.syrino.android.ui.components.recycler

import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A scrolling list: its adapter and layout manager, and whether pulling it down refreshes it. A
 * pull calls [onRefreshHandler] with the model (see [signalOnRefresh]).
 */
class RecyclerModel : BaseComponentModel<RecyclerModel>() {

    var adapter: RecyclerView.Adapter<*>? = null
        private set

    var layoutManager: RecyclerView.LayoutManager? = null
        private set

    var isSwipeToRefreshEnabled = true
        private set

    /** Told when the list is pulled down to refresh. */
    var onRefreshHandler: MNConsumer<in RecyclerModel>? = null

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) = apply {
        this.adapter = adapter
        markDirty()
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) = apply {
        this.layoutManager = layoutManager
        markDirty()
    }

    fun setSwipeToRefreshEnabled(enabled: Boolean) = apply {
        isSwipeToRefreshEnabled = enabled
        markDirty()
    }

    /** The list was pulled down: hands the model to the refresh handler. */
    fun signalOnRefresh() {
        onRefreshHandler?.accept(this)
    }
}
