package com.syrino.android.features.feed.models

import com.syrino.android.data.json.FeedData
import com.syrino.android.features.feed.cards.prompt.PromptSetCard
import com.syrino.android.data.json.PromptData

/** A feed card of advertisements: its prompt's items, shown side by side. */
class AdvertisementCard(feedData: FeedData) : PromptSetCard(feedData) {
    fun getPrompts(): List<PromptData> = feedData.prompts

    fun hasMultiplePrompts(): Boolean = feedData.prompts.size > 1

    fun removePrompt(promptId: Long) {
        feedData.prompts.removeAll { it.id == promptId }
    }
}
