package com.syrino.android.features.events.screens

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * The members going to an instance of [card]'s event; [instanceConsumer] learns which instance is
 * picked. Shows its title.
 */
class RsvpMembersList : MBFragment() {
    override val screenTitle get() = R.string.rsvp_members_title

    lateinit var card: EventCard

    var instanceConsumer: MNConsumer<Int>? = null

    /** The instance whose members the list shows. */
    var instanceIndex = 0
        private set

    /** The members going to that instance, as last loaded. */
    val members = ArrayList<MemberData>()

    var hasMembers = false

    var isLoading = false

    var selectedMember: MemberData? = null

    // The rows shown, by member id.
    val rows = LinkedHashMap<Long, MemberListComponent>()

    /** Draws [member]'s row again (none for no member). */
    fun notifyItemChanged(member: MemberData?) {
        rows[member?.id ?: return]?.render()
    }

    fun updateInstance(index: Int) {
        instanceIndex = index
    }

    fun refreshList() {
        NetworkPresenter.getEventRsvps(this, card.event.id, instanceIndex, MNConsumer {
            members.clear()
            members.addAll(it.items)
        }, MNConsumer { DialogUtil.showError(it) })
    }
}
