package com.syrino.android.app.component.searchbar

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A search field: the term typed so far. Each change of the term hands the model to
 * [onSearchTermChanged], which refreshes the results.
 */
class SearchBarModel : BaseComponentModel<SearchBarModel>() {

    private var term = ""

    val searchTerm: String
        @JvmName("searchTerm") get() = term

    var onSearchTermChanged: MNConsumer<in SearchBarModel>? = null

    fun getSearchTerm(): String = term

    /** Sets the term and, when it changed, tells the handler. */
    fun setSearchTerm(searchTerm: String) {
        if (searchTerm == term) return
        term = searchTerm
        onSearchTermChanged?.accept(this)
    }

    fun toggleVisible(visible: Boolean) = toggleGone(!visible)
}
