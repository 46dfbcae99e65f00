package com.syrino.android.features.drawer.components.collections

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A collection of flex spaces in the navigation drawer: a row that can be selected and expanded to
 * show its spaces. The handlers are what the drawer's view model does on a tap.
 */
class FlexSpaceCollectionState(
    val selectionHandler: () -> Unit,
    val reselectionHandler: () -> Unit,
    val expansionHandler: () -> Unit,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
) {
    var isSelected: Boolean by mutableStateOf(isSelected)
    var isExpanded: Boolean by mutableStateOf(isExpanded)
}
