package com.syrino.android.data.query

/**
 * Counts pages of a paged request: which page to ask for next, and whether any remain. A page that
 * comes back shorter than the page size is the last.
 */
class PagePaginator(val pageSize: Int)
{
    // 1-based number of the page to request next.
    var nextPage: Int = 1
        private set

    var hasNext: Boolean = true
        private set

    fun onPageLoaded(itemCount: Int)
    {
        nextPage++
        hasNext = itemCount >= pageSize
    }

    fun reset()
    {
        nextPage = 1
        hasNext = true
    }
}
