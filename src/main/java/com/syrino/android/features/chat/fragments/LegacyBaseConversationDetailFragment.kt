package com.syrino.android.features.chat.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import com.syrino.android.features.chat.component.detail.ChatAttributionComponent
import com.syrino.android.features.chat.component.detail.ChatAttributionModel
import com.syrino.android.features.chat.component.detail.ChatSeparatorComponent
import com.syrino.android.features.chat.component.detail.ChatSeparatorModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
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

    /** The first page of messages is still loading. */
    var mIsLoading = true

    /** When (wall-clock milliseconds) the list was last viewed; 0 before. */
    var mLastViewDate = 0L

    /** The rows of the messages. */
    val adapter = ComponentAdapter(emptyList())

    val mRecyclerComponent = RecyclerComponent(RecyclerModel().also { it.adapter = adapter })

    /** The conversation that paging and read marks act on. */
    val mConversationAction: Conversation get() = conversation

    /** Messages are marked read only while the screen is in front. */
    open fun shouldMarkMessagesRead(): Boolean = isResumed

    /** The list of messages is [mRecyclerComponent]'s. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (super.onCreateView(inflater, container, savedInstanceState) as LinearLayout).apply {
            removeViewAt(0)
            addView(mRecyclerComponent.createView(this), 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            messagesRecycler = mRecyclerComponent.recycler
        }

    /** How the message list is laid out (read once the view is made). */
    val layoutManager: LinearLayoutManager get() = messagesRecycler?.layoutManager as LinearLayoutManager

    /** Redraws the list of messages as they are now. */
    fun refresh() = adapter.notifyDataSetChanged()

    open fun shouldShowElevation(): Boolean = conversation.isLiveSpaceChat()

    open fun shouldShowTimestamps(): Boolean = !conversation.isLiveSpaceChat()

    companion object
}
