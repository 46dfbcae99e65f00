package com.syrino.android.features.drawer.pages

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionState
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState

/**
 * What the navigation drawer shows: the network's name, avatar and banner at its top, then its places' [rows], [links] and [quickLinks].
 */
data class NavigationDrawerState(
    val networkName: MNString = MNString.EMPTY,
    val networkAvatarUrl: String? = null,
    val networkBannerUrl: String? = null,
    val rows: List<DrawerRow> = emptyList(),
    val links: List<DrawerRow> = emptyList(),
    val quickLinks: List<DrawerRow> = emptyList(),
)

/** A row that a tap opens (a quick link's [tag]ged), or a [collection]'s with its flex [spaces]. */
class DrawerRow(val name: MNString, val onClick: () -> Unit, val collection: FlexSpaceCollectionState? = null,
    val spaces: List<FlexSpaceItemState> = emptyList(), val tag: (SemanticsPropertyReceiver) -> Unit = {})
