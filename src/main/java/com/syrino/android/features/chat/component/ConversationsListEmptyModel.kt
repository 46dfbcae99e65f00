package com.syrino.android.features.chat.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What the conversation list shows when empty; its button hands the model to the click handler. */
class ConversationsListEmptyModel : BaseComponentModel<ConversationsListEmptyModel>() {
    fun signalClick() = onClick?.invoke(this)
}
