package com.syrino.android.ui.components.recycler

/** How loading a page went: whether it did, at which end, and how many items it added. */
data class PaginationResult(
    val success: Boolean,
    val direction: ComponentAdapter.PaginationDirection,
    val itemsAdded: Int,
)
