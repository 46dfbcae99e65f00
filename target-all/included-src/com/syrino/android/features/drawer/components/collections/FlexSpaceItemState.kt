package com.syrino.android.features.drawer.components.collections

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * One flex space row in the navigation drawer. [selectionHandler] runs on a tap of an unselected
 * row, [reselectionHandler] on a tap of the selected one.
 */
class FlexSpaceItemState(
    val selectionHandler: () -> Unit,
    val reselectionHandler: () -> Unit,
    isSelected: Boolean = false,
    val avatarUrl: String? = null,
) {
    var isSelected: Boolean by mutableStateOf(isSelected)
}
