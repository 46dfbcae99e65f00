package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What MembershipStatusAtAGlanceComponent shows: the status in words. */
class MembershipStatusAtAGlanceModel(var statusText: String = "") : BaseComponentModel<MembershipStatusAtAGlanceModel>()
