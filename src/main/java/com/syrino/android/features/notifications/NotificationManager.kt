package com.syrino.android.features.notifications

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationData
import kotlinx.coroutines.CompletableDeferred

/**
 * The signed-in member's notifications loaded so far, newest first, as the notifications screen
 * shows them.
 */
object NotificationManager {
    val items: SnapshotStateList<NotificationData> = mutableStateListOf()

    fun clear() {
        items.clear()
    }

    /** A loaded page of notifications: they join the list and the page load succeeds. */
    fun complete(deferred: CompletableDeferred<*>, page: ListData<*>) {
        page.items.filterIsInstance<NotificationData>().filter { n -> items.none { it.id == n.id } }.let(items::addAll)
        @Suppress("UNCHECKED_CAST")
        (deferred as CompletableDeferred<Any?>).complete(PageLoadResult.Success(page.size(), page.hasMoreItems()))
    }
}
