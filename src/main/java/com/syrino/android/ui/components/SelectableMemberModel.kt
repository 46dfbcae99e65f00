package com.syrino.android.ui.components

import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A member row that can be picked: [isSelected] once picked, taps ignored unless [isEnabled]. */
class SelectableMemberModel(val memberData: MemberData) : BaseComponentModel<SelectableMemberModel>() {
    var isSelected: Boolean = false
}
