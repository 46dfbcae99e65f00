package com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A row of the membership status screen: a step left before the visitor is in. */
class ExternalMembershipStatusStepModel(var title: String = "") : BaseComponentModel<ExternalMembershipStatusStepModel>()
