package com.syrino.android.app.analytics

/**
 * Named shares.
 */
enum class ShareEvent(val eventName: String)
{
    MEMBERS_EXPLORE_EMPTY_SPACE_INVITE_LINK("shared members explore empty space invite link"),
}
