package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The member's purchases in settings. Minimal: shows its title.
 */
class SettingsPurchasesFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_purchases_title
}
