package com.syrino.android.ui.compose.components.badgebar

/** A badge in a member's badge bar; a tap shows the badge's details. */
data class BadgeBarItemModel(val badgeId: Long)
