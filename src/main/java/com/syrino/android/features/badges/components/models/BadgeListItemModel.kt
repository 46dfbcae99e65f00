package com.syrino.android.features.badges.components.models

/** A badge in a list of badges: its name and picture, and how many times the member earned it. */
data class BadgeListItemModel(val id: Long, val name: String, val imageUrl: String = "", val count: Int = 1)
