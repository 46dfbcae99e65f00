/*
 * A search screen whose arguments carry the space id and an optional starting term; create sets
 * them and the getters read them back. Its model is made lazily from the space id.
 */
package com.syrino.android.features.search.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Searching a space, started with [searchTerm] when one is given. Shows its title.
 */
class SearchFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_search_title

    val spaceId: Long get() = getArgumentSafe(ARG_SPACE_ID, -1L)

    val searchTerm: String? get() = getArgumentSafe<String?>(ARG_SEARCH_TERM, null)

    /**
     * A space id of zero or less, including the -1 read when none was stored, becomes null, so the
     * model searches everywhere.
     */
    val searchViewModel by lazy { SearchFragmentModel(spaceId.takeIf { it > 0 }) }

    companion object
    {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_SEARCH_TERM = "search_term"

        @JvmStatic
        @JvmOverloads
        fun create(spaceId: Long, searchTerm: String? = null) = SearchFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SPACE_ID, spaceId)
                putString(ARG_SEARCH_TERM, searchTerm)
            }
        }
    }
}
