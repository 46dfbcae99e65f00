package com.syrino.android.features.search

/**
 * The search that the search screens show results for: a term within a space.
 */
object SearchResults {
    var searchTerm: String = ""
        private set
    var spaceId: Long? = null
        private set

    fun setSearchTermAndSpaceId(searchTerm: String, spaceId: Long?) {
        this.searchTerm = searchTerm
        this.spaceId = spaceId
    }

    fun clear() {
        searchTerm = ""
        spaceId = null
    }
}
