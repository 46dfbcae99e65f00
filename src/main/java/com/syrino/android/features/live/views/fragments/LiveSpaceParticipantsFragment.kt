package com.syrino.android.features.live.views.fragments

import com.syrino.android.R
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.ui.fragments.MBFragment

/** The people in a live room, with a search bar (hidden until asked for). Minimal: shows its title. */
class LiveSpaceParticipantsFragment : MBFragment() {
    override val screenTitle get() = R.string.live_participants_title

    val searchBarComponent = SearchBarComponent(SearchBarModel().also { it.toggleVisible(false) })
}
