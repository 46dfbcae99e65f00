package com.syrino.android.features.flexspaces.data

import com.syrino.android.app.models.spaces.features.api.Feature

/**
 * A part of a space that a link or a button can open, a feature of the space under its [type].
 */
enum class OwnableSpaceFeature : Feature
{
    FEED,
    EVENTS,
    MEMBER_LIST,
    DISCOVERY,
    HASHTAB,
    SPACE_PAGE,
    EVENT_PAGE,
    ;

    override val type: String get() = if (this == MEMBER_LIST) "members" else name.lowercase()

    companion object
    {
        /** True for the features that a space turns on or off (its tabs), not a page in it. */
        @JvmStatic
        fun isValidFeature(feature: OwnableSpaceFeature?): Boolean =
            feature != null && feature != SPACE_PAGE && feature != EVENT_PAGE
    }
}
