package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.chat.async.ConversationAction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.data.DraftMessage
import com.syrino.android.features.chat.viewmodels.ConversationViewModel
import com.syrino.android.features.content.shared.ComposerBarComponent
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * The base of the screens that show one conversation: the conversation, the list its messages
 * show in, and the badge that floats over the list (titled [floatingBadgeTitle]).
 */
abstract class BaseConversationDetailFragment : MBFragment(), SubscriptionHandler {
    companion object {}

    lateinit var conversation: Conversation

    /** The screen's state; a kind of conversation screen with more state has its own. */
    open val viewModel: ConversationViewModel = object : ConversationViewModel {
        override val conversationId: Long get() = conversation.id
    }

    /** The list of messages, once the view is made. */
    var messagesRecycler: RecyclerView? = null

    /** The bar under the list where the user writes the next message. */
    val composer = ComposerBarComponent(ComposerBarModel(DraftMessage()))
    val composerBarComponent get() = composer

    /** The scope of the fragment's view; null while there is no view. */
    val scope: CoroutineScope? get() = if (view != null) viewLifecycleOwner.lifecycleScope else null

    /** String resource of the floating badge's title. */
    var floatingBadgeTitle: Int = 0

    var shouldShowFloatingBadge = false

    /** An empty conversation with one other member offers a suggested first message. */
    val shouldHaveConversationStarter: Boolean
        get() = conversation.messages.isEmpty() && conversation.recipientId != null

    /** Answers to requests made for this screen arrive while it is shown. */
    override val isSubscriptionActive: Boolean get() = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val recycler = RecyclerView(context)
            recycler.layoutManager = LinearLayoutManager(context)
            messagesRecycler = recycler
            addView(recycler, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(composer.createView(this))
        }

    /** A tap on a message (a thread's conversation) opens it. */
    fun onChatMessageClickHandler(message: Conversation) = ConversationAction(message, 0).run()

    /** A long press on a message copies its text. */
    fun onChatMessageLongClickHandler(message: Conversation) = ConversationAction(message, 1).run()

    override fun onDestroyView() {
        messagesRecycler = null
    }

    /** Opens the conversation with [conversationId], fetching it first if it is not known; a failed fetch is logged. */
    suspend fun navigateToChat(conversationId: Long, withAnimation: Boolean) {
        val conversation = suspendCancellableCoroutine<Conversation?> { continuation ->
            Conversations.getOrFetch(
                this,
                conversationId,
                null,
                MNConsumer { continuation.resume(it) },
                MNConsumer { error ->
                    Timber.e("Failed to open conversation $conversationId: ${error.message}")
                    continuation.resume(null)
                },
            )
        } ?: return
        sendNavigateToChatCoroutine(conversation, withAnimation)
    }

    /** Brings the message at [position] into the list's view; [smooth] asks for an animated scroll. */
    fun scrollToPosition(position: Int, smooth: Boolean) {
        val recycler = messagesRecycler ?: return
        if (smooth) recycler.smoothScrollToPosition(position) else recycler.scrollToPosition(position)
    }
}
