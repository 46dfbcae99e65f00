package com.syrino.android.features.feed.cards.prompt.profile.location

import com.syrino.android.data.json.FeedData
import com.syrino.android.features.feed.models.FeedCard

/** A feed card that asks the member where they are; once answered it suggests members near them. */
class LargeLocationPromptCard(feedData: FeedData) : FeedCard(feedData) {

    var isComplete: Boolean = false

    val completeSuggestedMembersModel = LargeLocationSuggestedMembersModel()
}
