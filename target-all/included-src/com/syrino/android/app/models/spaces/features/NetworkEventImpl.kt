package com.syrino.android.app.models.spaces.features

/**
 * The network's events.
 */
class NetworkEventImpl(networkId: Long, hasNewEvents: Boolean) : BaseEventImpl(networkId, hasNewEvents)
