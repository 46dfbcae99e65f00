package com.syrino.android.features.drawer.pages

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionState
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState

/**
 * What the navigation drawer shows: the network's name, avatar and banner at its top, then the [rows] of its places.
 */
data class NavigationDrawerState(
    val networkName: MNString = MNString.EMPTY,
    val networkAvatarUrl: String? = null,
    val networkBannerUrl: String? = null,
    val rows: List<DrawerRow> = emptyList(),
)

/** A network feature's row, which a tap opens, or a [collection]'s with its flex [spaces]. */
class DrawerRow(val name: MNString, val onClick: () -> Unit, val collection: FlexSpaceCollectionState? = null,
    val spaces: List<FlexSpaceItemState> = emptyList())
