package com.syrino.android.features.drawer.components.collections

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.flexspaces.api.ActivityIndicatorState
import com.syrino.android.features.flexspaces.api.PromotedIndicatorState

/**
 * One flex space row in the navigation drawer: the space's avatar and name, what is new in it, and
 * whether the network promotes it. [selectionHandler] runs on a tap of an unselected
 * row, [reselectionHandler] on a tap of the selected one.
 */
class FlexSpaceItemState(
    val selectionHandler: () -> Unit,
    val reselectionHandler: () -> Unit,
    isSelected: Boolean = false,
    val avatarUrl: String? = null,
    val name: MNString = MNString.EMPTY,
    val activityIndicatorState: ActivityIndicatorState? = null,
    val promotedIndicatorState: PromotedIndicatorState? = null,
    /** The row's place in the drawer's list, told to accessibility services. */
    val position: Int = 0,
) {
    var isSelected: Boolean by mutableStateOf(isSelected)
}
