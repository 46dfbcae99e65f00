package com.syrino.android.ui.adapters

import android.view.View
import android.view.ViewGroup

/** A list whose pages [source] fetches (handing them to onFetchSuccess) and whose rows [rows] makes and fills. */
class GenericListAdapter(private val source: Source, private val rows: Rows) : PaginatedRecyclerViewAdapter() {
    interface Source {
        val pageSize: Int

        /** Fetches the page after the [loaded] items held. */
        fun fetchPage(adapter: GenericListAdapter, loaded: Int)
    }

    interface Rows {
        fun createRow(parent: ViewGroup): View

        fun bindRow(row: View, item: Any?)
    }

    override fun getNumberPerPageForFetch(): Int = source.pageSize

    override fun fetchMoreItems() = source.fetchPage(this, mItems.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(rows.createRow(parent))

    override fun onBindPaginatedViewHolder(viewHolder: ViewHolder, position: Int) = rows.bindRow(viewHolder.itemView, mItems[position])
}
