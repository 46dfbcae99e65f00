/*
 * Shows the main feed in BaseFeedFragment's card list and gives the current network as its space
 * context.
 */
package com.syrino.android.features.feed.screens

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.feed.shared.FeedModel

/** The feed of the whole network. */
class GlobalFeedFragment : BaseFeedFragment(), SpaceContext {
    /**
     * A getter, so mainFeed() is asked again at every read rather than held.
     */
    override val feed get() = Feed.mainFeed()

    override val primarySpaceContext: OwnableSpace get() = Network.current()

    val feedComponent = FeedComposite(FeedModel())
}
