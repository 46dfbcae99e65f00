package com.syrino.android.features.gamification.managers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.models.utils.ToastUtil
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.query.PagePaginator
import com.syrino.android.features.gamification.data.GiftTransactionData
import kotlinx.coroutines.CompletableDeferred

/** The gifts the user received, loaded page by page as the received-gifts screen shows them. */
class ReceivedGiftsPageableModel {
    val items: SnapshotStateList<GiftTransactionData> = mutableStateListOf()

    /** Every page is loaded and none had a gift. */
    fun isSourceEmpty() = items.isEmpty() && !paginator.hasNext

    val paginator = PagePaginator(PAGE_SIZE)

    /** Loads the first page again (its gifts replace the list), then runs [onComplete]; a failure is shown. */
    fun refresh(onComplete: MNAction?) {
        paginator.reset()
        NetworkPresenter.getReceivedGifts(null, 1, PAGE_SIZE, MNConsumer { page ->
            items.clear()
            items.addAll(page.items)
            paginator.onPageLoaded(page.size())
            MNCallback.safeInvoke(onComplete)
        }, MNConsumer {
            ToastUtil.showError(it)
            MNCallback.safeInvoke(onComplete)
        })
    }

    companion object {
        const val PAGE_SIZE = 20

        /** A loaded page: its gifts join the list (replacing it on the first page). */
        fun handleGiftsPage(model: ReceivedGiftsPageableModel, deferred: CompletableDeferred<*>, page: ListData<*>) {
            if (model.paginator.nextPage == 1) model.items.clear()
            @Suppress("UNCHECKED_CAST")
            model.items.addAll(page.items as List<GiftTransactionData>)
            model.paginator.onPageLoaded(page.size())
            @Suppress("UNCHECKED_CAST")
            (deferred as CompletableDeferred<Any?>).complete(PageLoadResult.Success(page.size(), page.hasMoreItems()))
        }
    }
}
