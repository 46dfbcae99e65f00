package com.syrino.android.features.live.views.fragments

import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.models.MemberList
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Lets the host of [liveSpace] pick viewers to invite as speakers. Shows its title; the
 * viewers it offers follow the search term, and tapped attendees are picked or unpicked.
 */
class InviteSpeakerFragment : MBFragment() {

    override val screenTitle get() = R.string.router_invite_speakers_title

    lateinit var liveSpace: LiveSpace
        private set

    val headerBar = TitleComponent(TitleModel())

    val searchBar = SearchBarComponent(SearchBarModel())

    /** The list of viewers, once the screen has one. */
    var adapter: RecyclerView.Adapter<*>? = null

    private val searchableMembers = SearchableMembers()

    private val selectedIds = linkedSetOf<String>()

    fun getSearchableMembers(): SearchableMembers = searchableMembers

    /** Picks the attendee [id], or unpicks them when already picked. */
    fun onAttendeeSelected(id: String) {
        if (!selectedIds.remove(id)) selectedIds += id
    }

    /** The picked viewers, in the order they were picked. */
    fun memberList(): MemberList = MemberList(
        selectedIds.mapNotNull { id -> liveSpace.viewers.firstOrNull { it.id.toString() == id } }
            .map { MemberData(it.id, it.firstName, it.lastName, it.avatarUrl) }
    )

    /** The viewers whose name holds the search term (all of them without one). */
    inner class SearchableMembers {
        var searchTerm: String = ""
            private set

        val members: List<PersonTinyData>
            get() = liveSpace.viewers.filter { it.fullName.contains(searchTerm, ignoreCase = true) }

        fun setSearchTerm(term: String) {
            searchTerm = term
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        @JvmStatic
        fun create(liveSpace: LiveSpace) = InviteSpeakerFragment().apply { this.liveSpace = liveSpace }
    }
}
