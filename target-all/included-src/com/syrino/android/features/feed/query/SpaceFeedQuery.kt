package com.syrino.android.features.feed.query

/**
 * What a space's feed shows: the filters chosen (by name and value) and the sorting, none by default.
 */
class SpaceFeedQuery(val spaceId: Long) {

    val filters: MutableMap<String, String> = linkedMapOf()

    var sorting: String? = null

    /** Drops every filter and the sorting; true when anything was set. */
    fun clearFiltersAndSorting(): Boolean {
        val changed = filters.isNotEmpty() || sorting != null
        filters.clear()
        sorting = null
        return changed
    }
}
