package com.syrino.android.features.payments.screens

import com.syrino.android.R
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.ui.fragments.MBFragment

/**
 * The products that [bundle] holds, offered with [plan]. Shows its title.
 */
class ProductListPopup : MBFragment()
{
    override val screenTitle get() = R.string.router_products_title

    lateinit var bundle: BundleData
        private set

    /** Unset when the bundle offers no plan. */
    lateinit var plan: PlanData
        private set

    companion object
    {
        @JvmStatic
        fun forBundle(bundle: BundleData, plan: PlanData?) = ProductListPopup().apply {
            this.bundle = bundle
            plan?.let { this.plan = it }
        }
    }
}
