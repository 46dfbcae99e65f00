package com.syrino.android.features.feed.cards.prompt.profile.segment

import com.syrino.android.data.json.FeedData
import com.syrino.android.features.feed.models.FeedCard

/**
 * A feed card that asks the member to join the segment its prompt names (the prompt's id); once
 * joined it suggests the segment's members.
 */
class LargeSegmentPromptCard(feedData: FeedData) : FeedCard(feedData) {

    val segmentId: Long get() = feedData.prompt?.id ?: -1L

    var isComplete: Boolean = false

    val completeSuggestedMembersModel = LargeSegmentSuggestedMembersModel()
}
