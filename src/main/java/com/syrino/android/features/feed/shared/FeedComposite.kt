package com.syrino.android.features.feed.shared

import android.widget.LinearLayout
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** A feed shown in a list that can be pulled down to refresh. */
class FeedComposite(model: FeedModel) : BaseCompositeComponent<FeedComposite, FeedModel>(model) {
    val recyclerComponent = RecyclerComponent(RecyclerModel())

    val componentAdapter = com.syrino.android.ui.components.recycler.ComponentAdapter(emptyList())

    override fun onPopulateView() {}

    /** Shows the model's empty state (set by the screen) under the list, placed at its alignment. */
    fun refreshEmptyState() {
        val empty = model.emptyStateComponent ?: return
        if (empty !in childComponents) addChild(empty)
        if (empty.isViewAvailable) (empty.rootView.layoutParams as? LinearLayout.LayoutParams)?.gravity = model.emptyStateAlignment
        empty.render()
    }

    /** Whether the list can scroll in [direction] (negative: up, away from its end); false until it shows. */
    fun canScrollVertically(direction: Int) = recyclerComponent.isViewAvailable && recyclerComponent.recycler.canScrollVertically(direction)

    fun scrollToTop() {
        if (recyclerComponent.isViewAvailable) recyclerComponent.recycler.smoothScrollToPosition(0)
    }

    init {
        addChild(recyclerComponent)
    }
}
