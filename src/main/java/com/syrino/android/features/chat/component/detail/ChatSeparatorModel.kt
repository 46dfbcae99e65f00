package com.syrino.android.features.chat.component.detail

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The line above a group of messages: their time ([timestamp]) when [hasTimestamp], drawn with a shadow when [hasShadow]. */
class ChatSeparatorModel : BaseComponentModel<ChatSeparatorModel>() {
    var hasShadow = false
    var hasTimestamp = true
    var timestamp = ""
}
