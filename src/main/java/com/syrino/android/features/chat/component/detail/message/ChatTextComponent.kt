package com.syrino.android.features.chat.component.detail.message

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The text of a chat message; a link tapped in it goes to the model's [Model.linkClickHandler]. */
class ChatTextComponent(model: Model) : BaseComponent<ChatTextComponent, ChatTextComponent.Model>(model) {
    override val layoutResource get() = R.layout.component_frame

    class Model : BaseComponentModel<Model>() {
        var linkClickHandler: ((String) -> Unit)? = null

        fun signalLinkClicked(url: String) {
            linkClickHandler?.invoke(url)
        }
    }
}
