package com.syrino.android.features.feed.models

import com.syrino.android.data.json.FeedData
import com.syrino.android.features.feed.cards.prompt.PromptSetCard

/** A feed card of advertisements: its prompt's items, shown side by side. */
class AdvertisementCard(feedData: FeedData) : PromptSetCard(feedData)
