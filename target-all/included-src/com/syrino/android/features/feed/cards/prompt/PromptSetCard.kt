package com.syrino.android.features.feed.cards.prompt

import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.feed.models.FeedCard

/** A feed card that prompts the member to do something (meet people, fill their profile...). */
open class PromptSetCard(feedData: FeedData) : FeedCard(feedData) {
    /** The card's prompt; an empty one when the item carries none. */
    val firstPrompt: PromptData get() = feedData.prompt ?: PromptData()
}
