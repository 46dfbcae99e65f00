package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [ChatToastModel]: the toast of a new chat message. */
class ChatToastComponent(model: ChatToastModel = ChatToastModel()) : BaseComponent<ChatToastComponent, ChatToastModel>(model) {
    override val layoutResource: Int get() = R.layout.component_chat_toast
}
