package com.syrino.android.app.models.spaces.features

/**
 * The network's own feed (the main feed).
 */
class NetworkFeedImpl(networkId: Long) : BaseFeedImpl(networkId)
