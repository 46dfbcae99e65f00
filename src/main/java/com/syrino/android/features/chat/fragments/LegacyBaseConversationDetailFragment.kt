package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.component.detail.ChatAttributionComponent
import com.syrino.android.features.chat.component.detail.ChatAttributionModel
import com.syrino.android.features.chat.component.detail.ChatSeparatorComponent
import com.syrino.android.features.chat.component.detail.ChatSeparatorModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The older conversation screens, whose messages are view components: each row holds a message with
 * the separator and attribution that may head it ([HeaderContainer]). A live space's chat, shown
 * over its video, draws them with a shadow and without times.
 */
abstract class LegacyBaseConversationDetailFragment : BaseConversationDetailFragment() {

    /** The components of one row: the message's and those that may head it. */
    class HeaderContainer(val chatMessageComponent: BaseComponent<*, *>) {
        val separatorComponent: BaseComponent<*, *> = ChatSeparatorComponent(ChatSeparatorModel())
        val attributionComponent = ChatAttributionComponent(ChatAttributionModel())
    }

    open fun shouldShowElevation(): Boolean = conversation.isLiveSpaceChat()

    open fun shouldShowTimestamps(): Boolean = !conversation.isLiveSpaceChat()

    companion object
}
