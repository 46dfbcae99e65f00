package com.syrino.android.features.feed.cards.prompt.profile.location

import com.syrino.android.data.models.shared.Avatar

/**
 * The members near the user that a large location prompt card suggests, page after page.
 */
class LargeLocationSuggestedMembersModel
{
    val items: MutableList<Avatar> = mutableListOf()
}
