/*
 * A member's row in a list. A TextView is added to the layout when it is initialized, and each
 * populate writes the member's full name into it.
 */
package com.syrino.android.features.content.shared

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A member's row in a list of members: their name.
 */
class MemberListComponent(model: MemberListModel) : BaseComponent<MemberListComponent, MemberListComponent.MemberListModel>(model)
{
    override val layoutResource: Int get() = R.layout.component_simple_member_list_item

    /**
     * Reading this before onInitializeLayout runs throws UninitializedPropertyAccessException.
     */
    private lateinit var name: TextView

    override fun onInitializeLayout(view: View)
    {
        // The root view must be a ViewGroup, or the cast throws.
        name = TextView(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onPopulateView()
    {
        // Blank parts are dropped before joining. First name "X" with a blank last name gives "X"
        // with no trailing space, and two blanks give empty text.
        name.text = listOf(model.member.firstName, model.member.lastName).filter { it.isNotBlank() }.joinToString(" ")
    }

    class MemberListModel(val member: MemberData) : BaseComponentModel<MemberListModel>()
}
