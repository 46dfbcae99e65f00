package com.syrino.android.app.component.viewpager

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A row of tabs ([titles]), one selected; [onTabSelected] hears a selection made with notice. */
class TabLayoutModel(var titles: List<String> = emptyList()) : BaseComponentModel<TabLayoutModel>() {
    var selectedTabIndex = 0
        private set

    var onTabSelected: ((Int) -> Unit)? = null

    fun setSelectedTab(index: Int, notify: Boolean) {
        selectedTabIndex = index
        if (notify) onTabSelected?.invoke(index)
        markDirty()
    }
}
