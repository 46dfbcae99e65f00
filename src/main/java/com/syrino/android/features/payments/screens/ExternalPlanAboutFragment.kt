package com.syrino.android.features.payments.screens

import com.syrino.android.data.json.finance.BundleData

/**
 * The about screen of a bundle's plans for a visitor who is joining the network.
 */
class ExternalPlanAboutFragment : BaseAboutPlanFragment()
{
    companion object
    {
        @JvmStatic
        fun create(bundle: BundleData) = ExternalPlanAboutFragment().withBundle(bundle)

        /** The lite screen, opened from within the joining flow. */
        @JvmStatic
        fun createLite(bundle: BundleData) = ExternalPlanAboutFragment().withBundle(bundle, lite = true)
    }
}
