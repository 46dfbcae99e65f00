package com.syrino.android.features.chat.data

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCase
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.utils.sendNavigationCommand
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber
import java.io.Serializable

/**
 * A conversation (a chat between members, a space's chat or broadcast, or a thread of type MESSAGE
 * under a message of its root conversation) and its messages loaded so far, oldest first. Older
 * messages are paged in by [fetchPrevious], newer ones by [fetchNext].
 */
class Conversation(
    val id: Long,
    val type: ConversationType?,
    @Transient private val getMessagesUseCase: GetMessagesUseCase = GetMessagesUseCaseImpl(ChatMessagesServiceImpl()),
    val rootConversationId: Long = -1,
    /** Where suggestions of a first message come from. */
    @Transient val getConversationStarterUseCase: GetConversationStarterUseCase =
        GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl()),
) : Serializable {
    /** The message (and reply) that the conversation should open at. */
    data class GoToMessageData(val messageId: Long?, val replyToId: Long?) : Serializable {
        companion object {
            @JvmField
            val EMPTY = GoToMessageData(null, null)
        }
    }

    /** The message a thread hangs under (for a thread, its root message). */
    var messageData: ChatMessageData = ChatMessageData()

    /** What the server last said of the conversation. */
    var data: ConversationData = ConversationData(id = id)

    val messages = ArrayList<ChatMessageData>()

    @set:JvmName("assignGoToMessageData")
    var goToMessageData = GoToMessageData.EMPTY

    /** Opens at [goToMessageData], or at the latest messages when it is null. */
    fun setGoToMessageData(goToMessageData: GoToMessageData?) {
        this.goToMessageData = goToMessageData ?: GoToMessageData.EMPTY
    }

    val isThread: Boolean get() = type == ConversationType.MESSAGE

    /** The other member of a conversation between two, who a first message goes to; null otherwise. */
    val recipientId: Long?
        get() = if (isThread) null else data.users.filterNotNull().filter { it.id != User.current().id }.singleOrNull()?.id

    /** The latest message: the last one loaded, else the one the server named. */
    val lastMessage: ChatMessageData get() = messages.lastOrNull() ?: data.lastMessage ?: ChatMessageData()

    val isMuted: Boolean get() = data.muted

    /** A conversation of the user and one other member, [pairedMember]. */
    val isSingleUser: Boolean
        get() = type == ConversationType.PAIR_CONVERSATION || (type == null && recipientId != null)

    val pairedMember: PersonTinyData?
        get() = if (isSingleUser) data.users.firstOrNull { it != null && it.id != User.current().id } else null

    /** A conversation of the user and several members. */
    val isGroupChat: Boolean get() = (type == null || type == ConversationType.PAIR_CONVERSATION) && data.users.size > 2

    /** A space's chat, open to all its members. */
    val isAllMemberChat: Boolean get() = type == ConversationType.SPACE_CONVERSATION

    /** Not on the server yet: its first message creates it. */
    val isNew: Boolean get() = id == -1L

    val isNewThread: Boolean get() = isThread && isNew

    /** The message a thread's messages reply to; null outside a thread. */
    val messageId: Long? get() = if (isThread) messageData.id else null

    /** Members seen typing, until their message arrives. */
    val typingMembers = LinkedHashMap<Long, PersonThinData>()

    /** Mutes the conversation's notifications, or unmutes them; [onToggled] runs once the server agreed. */
    fun toggleMute(handler: SubscriptionHandler?, onToggled: MNAction) {
        NetworkPresenter.request<ConversationData>(
            handler, "PATCH", "conversations/$id", mapOf("muted" to !isMuted), ConversationData::class.java,
            onSuccess = { updated ->
                data = updated
                onToggled.run()
            },
            onError = MNConsumer { error -> Timber.e("Could not change the mute of conversation $id: ${error.message}") },
        )
    }

    /** Archives the conversation: it leaves the user's list, then [onArchived] runs. */
    fun archive(handler: SubscriptionHandler?, onArchived: MNAction) {
        NetworkPresenter.request<Any?>(
            handler, "DELETE", "conversations/$id", null, null,
            onSuccess = {
                Conversations.removeConversationById(id)
                onArchived.run()
            },
            onError = MNConsumer { error -> Timber.e("Could not archive conversation $id: ${error.message}") },
        )
    }

    /** The chat of a live space (a space conversation under the live space's id). */
    fun isLiveSpaceChat(): Boolean = type == ConversationType.SPACE_CONVERSATION && Spaces.cachedSpace(id) is LiveSpace

    /** A chat between members, not a space's. */
    fun isPrivateChat(): Boolean = type == null || type == ConversationType.PAIR_CONVERSATION

    /** The loaded message at [position], as the thread under it. */
    fun getItem(position: Int): Conversation =
        Conversation(-1, ConversationType.MESSAGE, rootConversationId = id).also { it.messageData = messages[position] }

    /** Where the message of thread [item] is among the loaded ones; -1 when it is not. */
    fun getItemPosition(item: Conversation): Int = messages.indexOfFirst { it.id == item.messageData.id }

    /** Messages can be replied to in threads, except within a thread. */
    val areThreadsEnabled: Boolean get() = !isThread

    /** Members of the conversation known to have turned private chat off. */
    private val privateChatDisabledUserIds = HashSet<Long>()

    fun updatePrivateChatUserFlag(userId: Long, enabled: Boolean) {
        if (enabled) privateChatDisabledUserIds.remove(userId) else privateChatDisabledUserIds.add(userId)
    }

    fun isPrivateChatEnabled(userId: Long): Boolean = userId !in privateChatDisabledUserIds

    /** Pages towards older messages; the first page is the latest one. */
    @Transient
    val previousPageLoadStrategy = PageLoadStrategy { loadPage(older = true) }

    /** Pages towards messages newer than the last one loaded. */
    @Transient
    val nextPageLoadStrategy = PageLoadStrategy { loadPage(older = false) }

    companion object {
        /** A conversation's action: opening it. */
        /** The conversation the server described in [data], reading its messages and starters from the given use cases. */
        @JvmStatic
        fun create(
            data: ConversationData,
            getMessagesUseCase: GetMessagesUseCase,
            getConversationStarterUseCase: GetConversationStarterUseCase,
        ): Conversation = Conversation(
            data.id, null, getMessagesUseCase, getConversationStarterUseCase = getConversationStarterUseCase,
        ).also { it.data = data }

        /** Takes in what the server now says of [conversation], then hands it to [onUpdated]. */
        @JvmStatic
        fun updateWithData(conversation: Conversation, onUpdated: MNConsumer<in Conversation>, data: ConversationData) {
            conversation.data = data
            onUpdated.accept(conversation)
        }

        @JvmStatic
        fun runAction(conversation: Conversation) = sendNavigationCommand(NavigateToChat(conversation))

        /**
         * Adds [message] after the loaded ones unless it is there already; with
         * [updateLastMessage], the conversation list shows it as the latest.
         */
        @JvmStatic
        fun appendMessage(conversation: Conversation, message: ChatMessageData, updateLastMessage: Boolean) {
            if (conversation.messages.none { it.id == message.id }) conversation.messages.add(message)
            conversation.typingMembers.remove(message.user.id)
            if (updateLastMessage) conversation.data.lastMessage = message
        }

        /** A new message is appended (and becomes the latest); an edited one replaces its old text. */
        @JvmStatic
        fun applyMessagePayload(conversation: Conversation, payload: ChatMessagePayload) {
            val index = conversation.messages.indexOfFirst { it.id == payload.message.id }
            when {
                index != -1 -> conversation.messages[index] = payload.message
                payload.isNewMessage -> appendMessage(conversation, payload.message, true)
            }
        }

        @JvmStatic
        fun handleMessagePayload(conversation: Conversation, payload: ChatMessagePayload) =
            applyMessagePayload(conversation, payload)

        /** A reply in the thread under one of the messages counts on that message. */
        @JvmStatic
        fun applyReply(reply: ChatMessageReplyData, conversation: Conversation) {
            conversation.messages.firstOrNull { it.id == reply.parentId }?.let { it.replyCount++ }
        }

        @JvmStatic
        fun applyRemoval(conversation: Conversation, removed: ChatRemovedData) {
            conversation.messages.removeAll { it.id == removed.messageId }
        }

        /** Notes who is typing; the user's own typing is not shown to them. */
        @JvmStatic
        fun applyTypingEvent(conversation: Conversation, event: TypingEventData) {
            if (event.user.id != User.current().id) conversation.typingMembers[event.user.id] = event.user
        }
    }

    /** Loads [messageData] (the message a thread hangs under) again from its root conversation; a failure is logged. */
    suspend fun fetchMessageData() {
        val done = CompletableDeferred<Unit>()
        NetworkPresenter.request<ChatMessageData>(
            null, "GET", "conversations/$rootConversationId/messages/${messageData.id}", null, ChatMessageData::class.java,
            onSuccess = { message ->
                messageData = message
                done.complete(Unit)
            },
            onError = MNConsumer { error ->
                Timber.e("Could not load message ${messageData.id}: ${error.message}")
                done.complete(Unit)
            },
        )
        done.await()
    }

    /** Tells the server that the user has read the conversation's messages. */
    fun markRead(handler: SubscriptionHandler?) {
        NetworkPresenter.request<Any?>(handler, "POST", "conversations/$id/reads", null, null, onSuccess = {},
            onError = MNConsumer { error -> Timber.e("Could not mark conversation $id read: ${error.message}") })
    }

    /** Asks for a suggested first message to [recipientId]: [onFetched] gets its text, [onError] a failure. */
    suspend fun fetchConversationStarter(onFetched: MNConsumer<in String>, onError: MNConsumer<in CommandError>) {
        when (val result = getConversationStarterUseCase(recipientId)) {
            is SimpleResult.Success -> onFetched.accept(result.data)
            is SimpleResult.Failure -> onError.accept(result.error)
        }
    }

    suspend fun fetchPrevious(): PageLoadResult = previousPageLoadStrategy.fetchMore()

    suspend fun fetchNext(): PageLoadResult = nextPageLoadStrategy.fetchMore()

    /** Drops the loaded messages and loads the latest page again. */
    suspend fun refresh(): PageLoadResult {
        messages.clear()
        previousPageLoadStrategy.hasMore = true
        nextPageLoadStrategy.hasMore = true
        return fetchPrevious()
    }

    private suspend fun loadPage(older: Boolean): PageLoadResult {
        val before = if (older) messages.firstOrNull()?.id else null
        val after = if (older) null else messages.lastOrNull()?.id
        return when (val result = getMessagesUseCase(id, before, after)) {
            is SimpleResult.Failure -> PageLoadResult.Error(result.error)
            is SimpleResult.Success -> {
                val page = result.data.filter { message -> messages.none { it.id == message.id } }
                if (older) messages.addAll(0, page) else messages.addAll(page)
                PageLoadResult.Success(page.size, page.isNotEmpty())
            }
        }
    }
}
