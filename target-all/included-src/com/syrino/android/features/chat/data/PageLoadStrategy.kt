package com.syrino.android.features.chat.data

import com.syrino.android.data.contracts.PageLoadResult

/**
 * Loads pages one at a time in one direction until a page comes back empty. A call made while a
 * page is loading, or after the last one, loads nothing and gives NoOp.
 */
class PageLoadStrategy(private val loadPage: suspend () -> PageLoadResult) {
    var hasMore = true

    var isLoading = false
        private set

    suspend fun fetchMore(): PageLoadResult {
        if (!hasMore || isLoading) return PageLoadResult.NoOp
        isLoading = true
        return try {
            loadPage().also { if (it is PageLoadResult.Success) hasMore = it.hasMore }
        } finally {
            isLoading = false
        }
    }
}
