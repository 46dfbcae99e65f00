package com.syrino.android.features.events.screens

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.ui.fragments.MBFragment
import java.util.EnumMap

/**
 * The members who gave each answer to [card]'s event, a list per answer; [requestId] names the
 * latest fetch of them. Shows its title.
 */
class RsvpMembersFragment : MBFragment() {
    override val screenTitle get() = R.string.rsvp_members_title

    lateinit var card: EventCard

    var requestId: String? = null

    /** The list of each answer, once the event's space is loaded. */
    val responseLists = EnumMap<RsvpResponse, RsvpMembersList>(RsvpResponse::class.java)

    /** Sets up the list of the members of [space] who gave [response]. */
    fun setupResponseList(@Suppress("UNUSED_PARAMETER") space: OwnableSpace, response: RsvpResponse) {
        responseLists[response] = RsvpMembersList().also { it.card = card }
    }

    /** Loads [response]'s list again, for fetch [requestId]. */
    fun refreshResponseList(requestId: String, response: RsvpResponse) {
        this.requestId = requestId
        responseLists[response]?.refreshList()
    }
}
