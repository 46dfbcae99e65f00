package com.syrino.android.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/**
 * A list adapter that fetches its items a page at a time: binding the last item asks for the next
 * page, until a page comes back shorter than a full one (or a fetch fails).
 */
abstract class PaginatedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    protected val mItems: MutableList<Any?> = ArrayList()

    var isFetching = false
        private set
    var hasMoreItems = true
        private set

    fun getItems(): List<Any?> = mItems

    abstract fun getNumberPerPageForFetch(): Int

    /** Starts fetching the page after the items held; it ends in onFetchSuccess or onFetchFail. */
    abstract fun fetchMoreItems()

    abstract fun onBindPaginatedViewHolder(viewHolder: ViewHolder, position: Int)

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindPaginatedViewHolder(holder as ViewHolder, position)
        if (position == mItems.size - 1) loadMore()
    }

    /** Fetches the next page, unless one is on its way or the last one came. */
    fun loadMore() {
        if (isFetching || !hasMoreItems) return
        isFetching = true
        fetchMoreItems()
    }

    open fun onFetchSuccess(items: List<*>) {
        isFetching = false
        hasMoreItems = items.size >= getNumberPerPageForFetch()
        val start = mItems.size
        mItems.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /** A failed page ends the paging: nothing more is asked for. */
    open fun onFetchFail(error: CommandError) {
        Timber.w("Fetching a page failed: %s", error.message)
        isFetching = false
        hasMoreItems = false
    }
}
