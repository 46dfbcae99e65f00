package com.syrino.android.features.profile.models

/** The follow button of a member's profile: whether the viewer follows the member, and what a tap does. */
class FollowButtonState(val isFollowing: Boolean, val onClick: () -> Unit)
