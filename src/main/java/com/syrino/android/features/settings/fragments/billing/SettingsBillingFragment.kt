/*
 * A billing screen for one customer, whose data create stores as a serializable argument.
 */
package com.syrino.android.features.settings.fragments.billing

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.ui.fragments.MBFragment

/** The member's billing details in settings (the customer in its arguments). Shows its title. */
class SettingsBillingFragment : MBFragment()
{
    override val screenTitle get() = R.string.landing_settings_billing_title

    /**
     * Read back from the arguments on each access; a new empty CustomerData is returned when the
     * argument is missing.
     */
    val customer: CustomerData get() = getArgumentSafe(ARG_CUSTOMER, CustomerData())

    companion object
    {
        private const val ARG_CUSTOMER = "customer"

        @JvmStatic
        fun create(customer: CustomerData) = SettingsBillingFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_CUSTOMER, customer) }
        }
    }
}
