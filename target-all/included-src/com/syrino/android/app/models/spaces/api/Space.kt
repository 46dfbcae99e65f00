package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.models.spaces.features.api.Feature

/**
 * A place in a network where members gather: the network itself, a flex space, a segment, a live space.
 */
interface Space
{
    val id: Long
    val name: String

    // The server's name for the kind of space ("network", "flex_space", "segment", "live_space").
    val type: String

    val isNotValid: Boolean
        get() = id <= 0

    // Whether the user may open the space (a member, or the space lets visitors in).
    val canNavigateToSpace: Boolean

    fun isFeatureEnabled(feature: Feature?): Boolean

    // The name the space gives the feature; empty when it has no such feature.
    fun getFeatureName(feature: Feature?): String

    // Whether the user may create content of the type ("post", "poll", "event"...) in the space.
    fun canCreate(contentType: String): Boolean
}
