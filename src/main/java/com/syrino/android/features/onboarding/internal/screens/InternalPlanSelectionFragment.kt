package com.syrino.android.features.onboarding.internal.screens

import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The onboarding screen where a member picks a plan of the bundle. Shows its title. */
class InternalPlanSelectionFragment : MBFragment() {
    override val screenTitle get() = R.string.consumer_plan_selection_title

    /** Whether the screen's body takes the touches (off while a plan carousel scrolls sideways). */
    var bodyTouchIntercept = true
        private set

    fun toggleBodyTouchIntercept(intercept: Boolean) {
        bodyTouchIntercept = intercept
        (view as? ViewGroup)?.requestDisallowInterceptTouchEvent(!intercept)
    }
}
