package com.syrino.android.features.chat.data

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCase
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl

/**
 * A conversation (a chat between members, a space's chat or broadcast, or a thread of type MESSAGE
 * under a message of its root conversation) and its messages loaded so far, oldest first. Older
 * messages are paged in by [fetchPrevious], newer ones by [fetchNext].
 */
class Conversation(
    val id: Long,
    val type: ConversationType?,
    private val getMessagesUseCase: GetMessagesUseCase = GetMessagesUseCaseImpl(ChatMessagesServiceImpl()),
    val rootConversationId: Long = -1,
) {
    /** The message (and reply) that the conversation should open at. */
    data class GoToMessageData(val messageId: Long?, val replyToId: Long?) {
        companion object {
            @JvmField
            val EMPTY = GoToMessageData(null, null)
        }
    }

    /** What the server last said of the conversation. */
    var data: ConversationData = ConversationData(id = id)

    val messages = ArrayList<ChatMessageData>()

    var goToMessageData = GoToMessageData.EMPTY

    val isThread: Boolean get() = type == ConversationType.MESSAGE

    /** Pages towards older messages; the first page is the latest one. */
    val previousPageLoadStrategy = PageLoadStrategy { loadPage(older = true) }

    /** Pages towards messages newer than the last one loaded. */
    val nextPageLoadStrategy = PageLoadStrategy { loadPage(older = false) }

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
