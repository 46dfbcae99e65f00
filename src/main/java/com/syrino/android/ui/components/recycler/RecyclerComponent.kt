package com.syrino.android.ui.components.recycler

import adapters.CallbackAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows a [RecyclerModel]'s adapter in a list that can be pulled down to refresh (when the model
 * allows it). The pull turns the refreshing indicator on and signals the model; whoever refreshes
 * turns it off with [toggleRecyclerRefreshing].
 */
class RecyclerComponent(model: RecyclerModel) : BaseComponent<RecyclerComponent, RecyclerModel>(model) {

    override val layoutResource: Int get() = R.layout.component_recycler

    val recycler: RecyclerView get() = rootView.findViewById(R.id.recycler)

    private val refreshLayout: SwipeRefreshLayout get() = rootView as SwipeRefreshLayout

    /** True while the refreshing indicator shows. */
    val isRecyclerRefreshing: Boolean
        @JvmName("getRecyclerRefreshing") get() = isViewAvailable && refreshLayout.isRefreshing

    fun isRecyclerRefreshing(): Boolean = isRecyclerRefreshing

    fun toggleRecyclerRefreshing(refreshing: Boolean) {
        if (isViewAvailable) refreshLayout.isRefreshing = refreshing
    }

    /** Whether the list takes the touches (off while something in it is dragged sideways). */
    var touchIntercept = true
        private set

    fun toggleTouchIntercept(intercept: Boolean) {
        touchIntercept = intercept
        if (isViewAvailable) recycler.requestDisallowInterceptTouchEvent(!intercept)
    }

    /** Lets the list run to the card's edges: its items are not clipped by the padding. */
    fun applySunkEdges() {
        recycler.clipToPadding = false
        recycler.clipChildren = false
    }

    override fun onInitializeLayout(view: View) {
        refreshLayout.setOnRefreshListener(CallbackAdapter(this, 19))
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) model.onStopScroll?.invoke() else model.onStartScroll?.invoke()
            }
        })
    }

    override fun onRenderLayout() {
        model.height?.let { height -> rootView.layoutParams?.let { it.height = height.toPixels(rootView.context) } }
        val layoutManager = model.layoutManager ?: recycler.layoutManager ?: LinearLayoutManager(rootView.context)
        if (recycler.layoutManager !== layoutManager) recycler.layoutManager = layoutManager
        if (recycler.adapter !== model.adapter) recycler.adapter = model.adapter
    }

    /** The pull to refresh works only when the model allows it (and the list is not busy). */
    override fun onShowSpinner(busy: Boolean) {
        refreshLayout.isEnabled = model.swipeToRefreshEnabled && model.isEnabled && !busy
    }
}
