package com.syrino.android.features.search.viewmodel

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.search.SearchResults
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.BadgeListModel
import com.syrino.android.ui.components.recycler.RecyclerModel

/**
 * The state of the search screen: the search bar, the sort and space filter badges and the
 * results list. [spaceId] is the space searched (null: everywhere).
 */
class SearchFragmentModel(var spaceId: Long?) {
    val searchBarModel = SearchBarModel()
    val resultsListModel = RecyclerModel()
    val filterAndSortBadgeListModel = BadgeListModel()

    var onSortClickedHandler: MNConsumer<BadgeModel>? = null
    var onSpaceFilterClickedHandler: MNConsumer<BadgeModel>? = null

    /** The sort badge, then the space filter badge while a space is searched. */
    fun createBadges(): List<BadgeModel> = listOfNotNull(
        BadgeModel.createBasicUnifiedFilter(MNString.fromStringRes(R.string.search_sort)).copy(tag = "sort"),
        spaceId?.let { BadgeModel.createBasicUnifiedFilter(MNString.fromStringRes(R.string.search_space_filter)).copy(tag = "space_filter") },
    )

    /** The space filter follows the shared search: a cleared search searches everywhere. */
    fun refreshFilters() {
        spaceId = SearchResults.spaceId
    }
}
