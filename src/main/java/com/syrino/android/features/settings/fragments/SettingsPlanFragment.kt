package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.ui.fragments.MBFragment

/** A purchased plan in settings (the bundle in its arguments). Minimal: shows its title. */
class SettingsPlanFragment : MBFragment()
{
    override val screenTitle get() = R.string.landing_settings_plan_title

    val bundle: PurchasedBundleData get() = getArgumentSafe(ARG_BUNDLE, PurchasedBundleData())

    companion object
    {
        private const val ARG_BUNDLE = "bundle"

        @JvmStatic
        fun create(bundle: PurchasedBundleData) = SettingsPlanFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_BUNDLE, bundle) }
        }
    }
}
