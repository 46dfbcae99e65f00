package com.syrino.android.features.feed.shared

import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** A feed shown in a list that can be pulled down to refresh. */
class FeedComposite(model: FeedCompositeModel) : BaseCompositeComponent<FeedComposite, FeedCompositeModel>(model) {
    val recyclerComponent = RecyclerComponent(RecyclerModel())

    override fun onPopulateView() {}

    init {
        addChild(recyclerComponent)
    }
}
