package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.ui.fragments.MBFragment

/** Choosing another plan of a purchased [bundle]. Shows its title. */
class SettingsPlanToggleFragment : MBFragment() {

    override val screenTitle get() = R.string.settings_plan_toggle_title

    var bundle = PurchasedBundleData()
}
