package com.syrino.android.features.calnorex.models

import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import kotlinx.coroutines.CompletableDeferred

/**
 * The members of a space for the people list, loaded a page at a time: each [fetchNext] asks the
 * server for the next page and adds it to [items].
 */
class CalnoRexLoader(val spaceId: Long) : IndexablePageableModel<MemberData> {
    private val loaded = mutableListOf<MemberData>()

    override val items: List<MemberData> get() = loaded

    override var hasNext: Boolean = true
        private set

    /** The 1-based page that the next fetch asks for. */
    var page: Int = 1
        private set

    private var pending: CompletableDeferred<PageLoadResult>? = null

    /** Loads the next page; does nothing when all are loaded or a load already runs. */
    suspend fun fetchNext(): PageLoadResult {
        if (!hasNext || pending != null) return PageLoadResult.NoOp
        val deferred = CompletableDeferred<PageLoadResult>().also { pending = it }
        NetworkPresenter.getSpaceAllMembers(null, spaceId, page, PAGE_SIZE, null, null, null,
            { handleResult(this, deferred, it) },
            { error ->
                pending = null
                deferred.complete(PageLoadResult.Error(error))
            })
        return deferred.await()
    }

    /** Forgets the pages loaded: the next fetch asks for the first page again. */
    fun refresh() {
        loaded.clear()
        page = 1
        hasNext = true
    }

    companion object {
        const val PAGE_SIZE = 20

        /** Takes in a loaded page: its members are added, and the next fetch asks for the page after. */
        @JvmStatic
        fun handleResult(loader: CalnoRexLoader, deferred: CompletableDeferred<PageLoadResult>, data: ListData<*>) {
            data.items.filterIsInstance<MemberData>().let { loader.loaded += it }
            loader.page++
            loader.hasNext = data.hasMore
            loader.pending = null
            deferred.complete(PageLoadResult.Success(data.size(), data.hasMore))
        }
    }
}
