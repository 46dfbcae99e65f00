package com.syrino.android.features.flexspaces.api

import com.syrino.android.app.models.spaces.api.OwnableSpace

/** Sent when a space changed (joined, renamed...), so that screens showing it show it anew. */
data class SpaceUpdatedEvent(val space: OwnableSpace)
