package com.syrino.android.features.profile.constants

/** A section of a member's profile that opening it scrolls to. */
enum class ProfileScrollTarget {
    NONE,
    EVENTS,
}
