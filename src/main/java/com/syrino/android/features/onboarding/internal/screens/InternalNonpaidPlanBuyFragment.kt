package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.R
import com.syrino.android.app.component.fancyspinner.FancySpinnerComponent
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.ui.fragments.MBFragment

/** The onboarding screen where a member joins a bundle given free of charge. Shows its title. */
class InternalNonpaidPlanBuyFragment : MBFragment() {
    override val screenTitle get() = R.string.consumer_nonpaid_plan_buy_title

    /** Spins while the joining is done, then shows a check. */
    val spinnerComponent = FancySpinnerComponent(FancySpinnerModel())
}
