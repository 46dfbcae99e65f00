package com.syrino.android.features.chat.data

import app.chat.async.ConversationsFetchNextLambda
import com.google.gson.reflect.TypeToken
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.query.PagePaginator
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The current user's conversations, loaded from the server page by page, and every conversation
 * opened elsewhere, registered by id.
 */
object Conversations {
    private const val PAGE_SIZE = 20

    private val conversations = ArrayList<Conversation>()

    private val paginator = PagePaginator(PAGE_SIZE)

    /** Pages through the conversation list; a page shorter than a full one is the last. */
    val nextPageLoadStrategy = PageLoadStrategy { loadPage() }

    val all: List<Conversation> get() = conversations.toList()

    suspend fun fetchNext(): PageLoadResult = nextPageLoadStrategy.fetchMore()

    /** Takes in the server's view of each conversation: a known one is updated, another is added. */
    fun addConversations(vararg items: ConversationData) {
        for (item in items) {
            val known = findConversationById(item.id)
            if (known != null) known.data = item else conversations.add(Conversation(item.id, null).also { it.data = item })
        }
    }

    fun updateConversations(vararg items: ConversationData) = addConversations(*items)

    /** Loads the list again from its first page, in the background. */
    fun refresh() {
        paginator.reset()
        nextPageLoadStrategy.hasMore = true
        MBApplication.scope.launch {
            ConversationsFetchNextLambda()()
            forceUpdate()
        }
    }

    /** Ends a page load that failed with [error]. */
    fun completeWithError(completable: CompletableDeferred<Any?>, error: CommandError) {
        Timber.e("Failed to fetch conversations: ${error.message}")
        completable.complete(PageLoadResult.Error(error))
    }

    /** Keeps [conversation], in place of one with the same id. */
    fun registerConversation(conversation: Conversation) {
        val index = conversations.indexOfFirst { it.id == conversation.id }
        if (index == -1) conversations.add(conversation) else conversations[index] = conversation
    }

    fun findConversationById(id: Long): Conversation? = conversations.firstOrNull { it.id == id }

    fun findConversation(id: Long): Conversation? = findConversationById(id)

    /** Counts the forced updates; the list screens show the conversations again on each. */
    val updates = MutableStateFlow(0)

    fun forceUpdate() {
        updates.value++
    }

    fun removeConversationById(id: Long) {
        conversations.removeAll { it.id == id }
    }

    /** Forgets every conversation, as when the user signs out; the list loads again from its first page. */
    fun clear() {
        conversations.clear()
        paginator.reset()
        nextPageLoadStrategy.hasMore = true
    }

    /**
     * Hands [onSuccess] the conversation with [id], opening at [goToMessageData]: the known one, or
     * else the server's, which is then registered. A failed fetch goes to [onError].
     */
    fun getOrFetch(
        handler: SubscriptionHandler?,
        id: Long,
        goToMessageData: Conversation.GoToMessageData?,
        onSuccess: MNConsumer<in Conversation>,
        onError: MNConsumer<in CommandError>?,
    ) {
        findConversationById(id)?.let { conversation ->
            conversation.goToMessageData = goToMessageData ?: Conversation.GoToMessageData.EMPTY
            onSuccess.accept(conversation)
            return
        }
        NetworkPresenter.request<ConversationData>(
            handler = handler,
            method = "GET",
            path = "conversations/$id",
            body = null,
            type = ConversationData::class.java,
            onSuccess = { data ->
                val conversation = Conversation(data.id, null).also { it.data = data }
                conversation.goToMessageData = goToMessageData ?: Conversation.GoToMessageData.EMPTY
                registerConversation(conversation)
                onSuccess.accept(conversation)
            },
            onError = onError,
        )
    }

    private suspend fun loadPage(): PageLoadResult {
        val completable = CompletableDeferred<Any?>()
        NetworkPresenter.request<ListData<ConversationData>>(
            handler = null,
            method = "GET",
            path = "conversations?page=${paginator.nextPage}&per_page=$PAGE_SIZE",
            body = null,
            type = object : TypeToken<ListData<ConversationData>>() {}.type,
            onSuccess = { page ->
                Timber.d("Fetched ${page.items.size} Conversations...")
                addConversations(*page.items.toTypedArray())
                paginator.onPageLoaded(page.items.size)
                completable.complete(PageLoadResult.Success(page.items.size, paginator.hasNext))
            },
            onError = MNConsumer { error -> completeWithError(completable, error) },
        )
        return completable.await() as PageLoadResult
    }
}
