/*
 * Loads a space's highlighted hashtags page by page. fetchNext asks the use case for the
 * paginator's next page, appends its items to the list that items exposes, and reports the outcome
 * as a PageLoadResult. The paginator holds the paging state that hasNext reads.
 */
package com.syrino.android.features.search

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.query.PagePaginator
import com.syrino.android.features.hashtags.json.data.HashtagData
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCase

/** The hashtags that space [spaceId] highlights, loaded a page at a time by [fetchNext]. */
class HighlightedHashtags(private val paginator: PagePaginator, private val getHighlightedHashtags: GetHighlightedHashtagsUseCase) :
    IndexablePageableModel<HashtagData> {

    /**
     * Read on each fetch, so set it before the first one; it is -1 until then.
     */
    var spaceId: Long = -1

    private val loaded = mutableListOf<HashtagData>()

    override val items: List<HashtagData> get() = loaded

    override val hasNext: Boolean get() = paginator.hasNext

    suspend fun fetchNext(): PageLoadResult {
        if (!paginator.hasNext) return PageLoadResult.NoOp
        return try {
            val page = getHighlightedHashtags(spaceId, paginator.nextPage, paginator.pageSize)
            loaded += page.items
            // Runs only after the items are appended; a CommandError from the use case skips both
            // steps and is returned as an Error result rather than thrown.
            paginator.onPageLoaded(page.size())
            PageLoadResult.Success(page.size(), paginator.hasNext)
        } catch (error: CommandError) {
            PageLoadResult.Error(error)
        }
    }
}
