package com.syrino.android.features.settings.adapters

import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The rows of the purchases list: a button per purchase, busy while its plan's details load. */
class SettingsPurchaseListItemAdapter {
    class BodyAdapter {
        class BodyViewHolder(val component: BaseComponent<*, NavigationButtonModel>)
    }
}
