package com.syrino.android.features.gamification.managers

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.query.PagePaginator
import kotlinx.coroutines.CompletableDeferred

/** The gifts the user received, loaded page by page as the received-gifts screen shows them. */
class ReceivedGiftsPageableModel {
    val items: SnapshotStateList<Any?> = mutableStateListOf()

    val paginator = PagePaginator(PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 20

        /** A loaded page: its gifts join the list (replacing it on the first page). */
        fun handleGiftsPage(model: ReceivedGiftsPageableModel, deferred: CompletableDeferred<*>, page: ListData<*>) {
            if (model.paginator.nextPage == 1) model.items.clear()
            model.items.addAll(page.items)
            model.paginator.onPageLoaded(page.size())
            @Suppress("UNCHECKED_CAST")
            (deferred as CompletableDeferred<Any?>).complete(PageLoadResult.Success(page.size(), page.hasMoreItems()))
        }
    }
}
