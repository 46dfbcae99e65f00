package com.syrino.android.features.profile.screens

import android.widget.FrameLayout
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.ui.adapters.PaginatedRecyclerViewAdapter

/** A row of a member's events: one [component], reused for each event bound to the row. */
class MemberEventViewHolder(frame: FrameLayout) : PaginatedRecyclerViewAdapter.ViewHolder(frame) {
    @JvmField
    val component = ChecklistItemComponent(ChecklistItemModel())

    init {
        frame.addView(component.createView(frame))
    }
}
