package com.syrino.android.app.navigation.bottom

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The bottom navigation bar of the [MainFragment]. */
class BottomNavBarModel : BaseComponentModel<BottomNavBarModel>() {
    /** Shows the bar again (its badges may have changed). */
    fun rerenderView() = markDirty()
}
