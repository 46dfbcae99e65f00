package com.syrino.android.app.models.spaces.features.api

import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/**
 * A feature of a space (its feed, events, members...), by the server's type name.
 */
interface Feature
{
    val type: String

    /** The part of a space that this feature is, named as its type ("feed", "events", "members"...); null for others. */
    fun toOwnableSpaceFeature(): OwnableSpaceFeature? =
        if (type == "members") OwnableSpaceFeature.MEMBER_LIST else OwnableSpaceFeature.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
}
