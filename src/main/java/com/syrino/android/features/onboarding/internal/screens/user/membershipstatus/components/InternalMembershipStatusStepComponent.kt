package com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components

import com.syrino.android.R
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A step of the member's joining a paid bundle, on the membership status screen. */
class InternalMembershipStatusStepComponent(model: ContainerModel = ContainerModel()) : BaseComponent<InternalMembershipStatusStepComponent, ContainerModel>(model) {
    override val layoutResource: Int get() = R.layout.component_membership_status_step
}
