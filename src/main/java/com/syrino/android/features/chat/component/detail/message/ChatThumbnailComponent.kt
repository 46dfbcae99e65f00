/*
 * Composite component whose model carries a chat message; its own onPopulateView sets nothing.
 */
package com.syrino.android.features.chat.component.detail.message

import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** A chat message's image, small; a tap shows it whole. */
class ChatThumbnailComponent(model: Model) : BaseCompositeComponent<ChatThumbnailComponent, ChatThumbnailComponent.Model>(model) {

    override fun onPopulateView() {}

    /**
     * The message is fixed when the model is built.
     */
    class Model(val message: ChatMessageData) : BaseComponentModel<Model>()
}
