package com.syrino.android.features.content.shared.data

import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard

/** A poll being written: a new one, or an edit of [originalPost] (empty for a new poll). */
class DraftPoll : BaseDraft() {
    var originalPost: PostCard = PostCard(PostData())

    /** The poll's choices, in order. */
    val choicesList = mutableListOf<com.syrino.android.features.content.polls.models.json.PollChoiceData>()
}
