package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment

/** Picking the members of a conversation ([selectedMembers]). Minimal: shows its title. */
class ConversationMemberFragment : MBFragment() {
    override val screenTitle get() = R.string.router_members_title

    val selectedMembers: MutableList<MemberData> = mutableListOf()

    fun handleSelectAction(member: MemberData) {
        selectedMembers += member
    }

    fun handleDeselectAction(member: MemberData) {
        selectedMembers.removeAll { it.id == member.id }
    }
}
