package com.syrino.android.features.drawer.pages

import com.syrino.android.app.models.strings.MNString

/**
 * What the navigation drawer shows: the network's name, avatar and banner at its top.
 */
data class NavigationDrawerState(
    val networkName: MNString = MNString.EMPTY,
    val networkAvatarUrl: String? = null,
    val networkBannerUrl: String? = null,
)
