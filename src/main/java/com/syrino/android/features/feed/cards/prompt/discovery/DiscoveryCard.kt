package com.syrino.android.features.feed.cards.prompt.discovery

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.FeedData
import com.syrino.android.features.feed.cards.prompt.PromptSetCard

/** A feed card of things to discover in [contextSpace] (the feed's space). */
class DiscoveryCard(feedData: FeedData, val contextSpace: OwnableSpace = Network.current()) : PromptSetCard(feedData)
