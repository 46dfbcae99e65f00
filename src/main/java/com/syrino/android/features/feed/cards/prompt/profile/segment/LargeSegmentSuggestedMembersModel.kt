package com.syrino.android.features.feed.cards.prompt.profile.segment

import com.syrino.android.data.models.shared.Avatar

/**
 * The members of a segment that a large segment prompt card suggests, page after page.
 */
class LargeSegmentSuggestedMembersModel
{
    val items: MutableList<Avatar> = mutableListOf()

    fun clear() = items.clear()
}
