package com.syrino.android.features.chat.data

import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCase
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.utils.sendNavigationCommand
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

    var goToMessageData = GoToMessageData.EMPTY

    val isThread: Boolean get() = type == ConversationType.MESSAGE

    /** The other member of a conversation between two, who a first message goes to; null otherwise. */
    val recipientId: Long?
        get() = if (isThread) null else data.users.filter { it.id != User.current().id }.singleOrNull()?.id

    /** Where suggestions of a first message come from. */
    @Transient
    val getConversationStarterUseCase: GetConversationStarterUseCase =
        GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl())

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
        @JvmStatic
        fun runAction(conversation: Conversation) = sendNavigationCommand(NavigateToChat(conversation))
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
