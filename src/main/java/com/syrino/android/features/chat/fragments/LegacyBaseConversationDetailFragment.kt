package com.syrino.android.features.chat.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.async.FetchNextLambda
import app.chat.async.FetchPreviousContinuation
import app.chat.async.FetchPreviousLambda
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.recycler.ComponentBinder
import kotlinx.coroutines.launch
import com.syrino.android.features.chat.component.detail.ChatAttributionComponent
import com.syrino.android.features.chat.component.detail.ChatAttributionModel
import com.syrino.android.features.chat.component.detail.ChatSeparatorComponent
import com.syrino.android.features.chat.component.detail.ChatSeparatorModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.chat.async.MessageSender
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.body.ChatMessageBody
import com.syrino.android.ui.utils.DialogUtil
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

    /** The rows of the messages, each the thread under one ([Conversation.getItem]). */
    val adapter = ComponentAdapter(listOf(ConversationItemBinder(this, object : ComponentBinder {
        override fun canBind(data: Any?) = true
        override fun createComponent() = LegacyTextComponent(LegacyTextModel())
        override fun populateComponent(component: BaseComponent<*, *>, data: Any?) {
            (component as LegacyTextComponent).model.text = (data as Conversation).messageData.text
        }
    })))

    val mRecyclerComponent = RecyclerComponent(RecyclerModel().also { it.adapter = adapter })
    val recyclerComponent get() = mRecyclerComponent

    /** Messages are marked read only while the screen is in front. */
    open fun shouldMarkMessagesRead(): Boolean = isResumed

    /** The list of messages is [mRecyclerComponent]'s. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (super.onCreateView(inflater, container, savedInstanceState) as LinearLayout).apply {
            removeViewAt(0)
            addView(mRecyclerComponent.createView(this), 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            messagesRecycler = mRecyclerComponent.recycler
            addView(Button(context).apply { setText(R.string.send); setOnClickListener { send() } })
        }

    /** Sends the draft; a first message opens the conversation that it made, in place of this screen. */
    fun send() {
        val sent = conversation
        MessageSender(sent, this, ChatMessageBody(composer.model.draft.text, recipientId = sent.recipientId), 0).accept(MNAction {
            composer.model.draft.updateContent("")
            composer.refreshComposerState()
            refresh()
            val made = Conversation(sent.data.id, sent.type, rootConversationId = sent.rootConversationId).also { it.data = sent.data; it.messageData = sent.messageData }
            if (sent.isNew) scope?.launch { if (sent.isThread) openConversationCoroutine(made, true) else showConversationCoroutine(made) }
        }, MNConsumer<Throwable> { DialogUtil.showError(it) })
    }

    /** How the message list is laid out (read once the view is made). */
    val layoutManager: LinearLayoutManager get() = messagesRecycler?.layoutManager as LinearLayoutManager

    /**
     * Loads the latest messages (anew when some were loaded before), and older ones up to the one to open at, and
     * shows it (else the latest); scrolls load more.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragment = this
        scope?.launch {
            if (conversation.messages.isEmpty()) FetchPreviousLambda(conversation)() else ConversationRefreshCoroutine(fragment)
            val target = conversation.goToMessageData.messageId
            while (target != null && conversation.messages.none { it.id == target } && FetchPreviousContinuation(conversation)() is PageLoadResult.Success) continue
            refresh()
            // An empty chat offers a first message.
            if (shouldHaveConversationStarter) (view as LinearLayout).addView(ComposeView(view.context).apply { setContent { EmptyChatStateContent(fragment)() } }, 1)
            if (fragment is ThreadConversationDetailFragment) ThreadConversationHintCoroutine(fragment).also { (view as LinearLayout).addView(fragment.header(), 0) }
            val at = conversation.messages.indexOfFirst { it.id == target }
            view.post(DelayedConversationRunnable(fragment, at >= 0, if (at < 0) adapter.lastDataItemIndex else at))
        }
        messagesRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scope?.launch {
                    if (dy < 0) FetchPreviousLambda(conversation)() else FetchNextLambda(conversation)()
                    refresh()
                }
            }
        })
    }

    /** Shows the loaded messages as they are now. */
    fun refresh() = adapter.run {
        items.clear()
        conversation.messages.indices.mapTo(items, conversation::getItem)
        notifyDataSetChanged()
    }

    open fun shouldShowElevation(): Boolean = conversation.isLiveSpaceChat()

    open fun shouldShowTimestamps(): Boolean = !conversation.isLiveSpaceChat()

    companion object
}
