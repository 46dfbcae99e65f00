package com.syrino.android.features.welcomechecklist.components.checklistitem

import android.view.View
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [ChecklistItemModel]: the title of its event, the whole row tappable. */
open class ChecklistItemComponent(model: ChecklistItemModel) : BaseComponent<ChecklistItemComponent, ChecklistItemModel>(model) {

    override val layoutResource get() = R.layout.component_checklist_item

    override fun onInitializeLayout(view: View) = attachViewClickListener(view)

    override fun onPopulateView() {
        (rootView as TextView).text = model.event?.data?.title.orEmpty()
    }

    /** Marks the row's step done and draws it again. */
    fun checkItem() = model.item.updateProgress(this, true)
}
