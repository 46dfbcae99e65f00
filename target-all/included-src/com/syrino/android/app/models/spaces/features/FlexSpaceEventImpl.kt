package com.syrino.android.app.models.spaces.features

/**
 * A flex space's events.
 */
class FlexSpaceEventImpl(spaceId: Long, hasNewEvents: Boolean) : BaseEventImpl(spaceId, hasNewEvents)
