package com.syrino.android.features.live.views.fragments

import com.syrino.android.R
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.ui.fragments.MBFragment

/** The people in a live room, with a search bar (hidden until asked for). Shows its title. */
class LiveSpaceParticipantsFragment : MBFragment() {
    override val screenTitle get() = R.string.live_participants_title

    val searchBarComponent = SearchBarComponent(SearchBarModel().also { it.toggleVisible(false) })

    /** The search bar, under the name the dispatchers use. */
    val searchBar: SearchBarComponent get() = searchBarComponent

    /** The title bar, whose secondary right button opens the search. */
    val headerBar = com.syrino.android.ui.components.headers.TitleComponent(com.syrino.android.ui.components.headers.TitleModel())

    /** The room whose people are listed. */
    lateinit var liveSpace: LiveSpaceImpl

    fun participantsModel() = ParticipantsModel(liveSpace)

    /** The list's state: the room, whose presence the search term narrows. */
    class ParticipantsModel(val liveSpace: LiveSpaceImpl)
}
