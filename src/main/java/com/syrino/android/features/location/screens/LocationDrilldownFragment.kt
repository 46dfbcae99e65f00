package com.syrino.android.features.location.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The step where the member picks their location, place by place. */
class LocationDrilldownFragment : MBFragment() {
    override val screenTitle get() = R.string.location_step_2_title
}
