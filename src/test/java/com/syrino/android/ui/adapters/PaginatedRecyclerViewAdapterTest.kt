/*
 * Drives a PaginatedRecyclerViewAdapter subclass with a page size of 2 and counts its
 * fetchMoreItems calls. Binding the last item asks for the next page once, even when it is bound
 * again. Once a page shorter than 2 arrives, binding the new last item asks for nothing.
 */
package com.syrino.android.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaginatedRecyclerViewAdapterTest {
    class Pages : PaginatedRecyclerViewAdapter() {
        var fetches = 0
        /**
         * Two is the full-page size, so a page of one item marks the end.
         */
        override fun getNumberPerPageForFetch() = 2
        override fun fetchMoreItems() {
            fetches++
        }
        override fun onBindPaginatedViewHolder(viewHolder: ViewHolder, position: Int) {}
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(View(parent.context))
    }

    /**
     * One holder is reused for every bind, since only the fetch count is checked.
     */
    private val holder = PaginatedRecyclerViewAdapter.ViewHolder(View(RuntimeEnvironment.getApplication()))

    @Test
    fun bindingTheLastItemAsksForTheNextPageUntilAShortPageComes() {
        val pages = Pages()
        pages.loadMore()
        pages.onFetchSuccess(listOf("a", "b"))
        pages.onBindViewHolder(holder, 0)
        // One fetch has happened by now, and binding position 0 of two items does not add another.
        assertEquals(1, pages.fetches)
        pages.onBindViewHolder(holder, 1)
        pages.onBindViewHolder(holder, 1)
        // The second bind of position 1 leaves the count at 2, so a pending fetch is not requested
        // twice.
        assertEquals(2, pages.fetches)
        pages.onFetchSuccess(listOf("c"))
        pages.onBindViewHolder(holder, 2)
        // The page of one item is short, so binding its position 2 fetches nothing more.
        assertEquals(2, pages.fetches)
        assertEquals(listOf("a", "b", "c"), pages.getItems())
    }
}
