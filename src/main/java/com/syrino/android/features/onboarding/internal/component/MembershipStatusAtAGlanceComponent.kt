package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.R
import com.syrino.android.databinding.ComponentMembershipStatusAtAGlanceBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The member's membership status in a word, at the top of a screen ([ui]'s status label shows the model's text). */
class MembershipStatusAtAGlanceComponent(model: MembershipStatusAtAGlanceModel) :
    BaseComponent<MembershipStatusAtAGlanceComponent, MembershipStatusAtAGlanceModel>(model) {

    override val layoutResource: Int get() = R.layout.component_membership_status_at_a_glance

    val ui: ComponentMembershipStatusAtAGlanceBinding get() = ComponentMembershipStatusAtAGlanceBinding.bind(rootView)
}
