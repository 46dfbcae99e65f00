package com.syrino.android.features.feed.cards.prompt.faceexplorer

import android.view.View
import app.debug.clicks.ClickDispatcher
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The state of a face explorer card of the feed. */
class FaceExplorerModel(val card: FaceExplorerCard) : BaseComponentModel<FaceExplorerModel>()

/** Shows a face explorer card. */
class FaceExplorerComponent(model: FaceExplorerModel) : BaseComponent<FaceExplorerComponent, FaceExplorerModel>(model) {
    override val layoutResource get() = R.layout.feed_card_face_explore_layout

    // A tap on the card shares the network's invite link.
    override fun onInitializeLayout(view: View) = view.setOnClickListener(ClickDispatcher(6))

    companion object
}
