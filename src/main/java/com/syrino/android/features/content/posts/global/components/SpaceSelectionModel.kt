package com.syrino.android.features.content.posts.global.components

import androidx.compose.runtime.mutableStateOf
import app.selection.Lce
import app.selection.SpaceItem
import app.selection.SpaceSelectionActions
import com.syrino.android.ui.components.search.SearchModel

/**
 * The state of the list of spaces that a new post can go to: the screen's busy state, the spaces
 * and the unpublished spaces as they load; [action] is handed what the screen is to do next.
 */
class SpaceSelectionModel(onAction: (Lce<Pair<SpaceSelectionActions, Any>>) -> Unit) {
    val throb = mutableStateOf<Lce<Pair<SpaceSelectionActions, Boolean>>>(Lce.Loading())
    val spaces = mutableStateOf<Lce<List<SpaceItem>>>(Lce.Loading())
    val unpublishedSpaces = mutableStateOf<Lce<List<SpaceItem>>>(Lce.Loading())
    val action = mutableStateOf(onAction)
    val searchModel = SearchModel()
}
