package com.syrino.android.features.content.polls.views.fragments.lists

import com.syrino.android.data.json.MemberData
import com.syrino.android.features.content.polls.models.json.PollChoiceData
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.feed.models.PollCard

/**
 * The members who chose [choice] in [pollCard]'s poll, a row each; one of them may be the
 * [currentMember] (the one picked).
 */
class PublicAnswerersList private constructor(val pollCard: PollCard, val choice: PollChoiceData)
{
    var hasItems = false

    var currentMember: MemberData? = null

    // The rows shown, by member id.
    val rows = LinkedHashMap<Long, MemberListComponent>()

    /** Draws [member]'s row again (none for no member). */
    fun notifyItemChanged(member: MemberData?)
    {
        rows[member?.id ?: return]?.render()
    }

    companion object
    {
        @JvmStatic
        fun create(pollCard: PollCard, choice: PollChoiceData) = PublicAnswerersList(pollCard, choice)
    }
}
