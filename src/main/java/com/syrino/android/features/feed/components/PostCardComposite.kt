package com.syrino.android.features.feed.components

import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** The parts of a feed card showing [postCard], one under the other. */
class PostCardComposite(val postCard: PostCard, model: ContainerModel = ContainerModel()) :
    BaseCompositeComponent<PostCardComposite, ContainerModel>(model) {
    override fun onPopulateView() {}
}
