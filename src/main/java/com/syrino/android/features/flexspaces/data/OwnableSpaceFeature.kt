package com.syrino.android.features.flexspaces.data

/**
 * A part of a space that a link or a button can open.
 */
enum class OwnableSpaceFeature
{
    FEED,
    EVENTS,
    MEMBER_LIST,
    DISCOVERY,
    HASHTAB,
    SPACE_PAGE,
    EVENT_PAGE,
}
