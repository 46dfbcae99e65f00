package com.syrino.android.models.configs

import com.syrino.android.app.models.spaces.api.Network

/**
 * Names of the preference keys. Keys tied to a network carry its ID, so each network keeps its own.
 */
object SharedPrefsConfig
{
    const val liveFrontCameraMirroringEnabledKey = "pref_live_front_camera_mirroring_enabled"
    const val liveBackCameraMirroringEnabledKey = "pref_live_back_camera_mirroring_enabled"

    @JvmStatic
    fun getStickyNavigationDestinationKey(): String = "pref_sticky_navigation_destination_${Network.current().id}"

    // Drafts with items and drafts without are kept under different keys.
    @JvmStatic
    fun getDraftPostKey(hasItems: Boolean): String =
        "pref_draft_post_${Network.current().id}" + if (hasItems) "_with_items" else ""
}
