package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A toast telling of a new chat message: who wrote it and what; a tap opens the chat. */
class ChatToastModel @JvmOverloads constructor(
    var title: String = "",
    var message: String = "",
) : BaseComponentModel<ChatToastModel>()
