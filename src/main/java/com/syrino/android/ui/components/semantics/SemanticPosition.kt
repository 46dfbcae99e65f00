package com.syrino.android.ui.components.semantics

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo

/** Tells accessibility services that the node is row [position] of its list. */
fun SemanticsPropertyReceiver.setSemanticPosition(position: Int) {
    collectionItemInfo = CollectionItemInfo(position, 1, 0, 1)
}
