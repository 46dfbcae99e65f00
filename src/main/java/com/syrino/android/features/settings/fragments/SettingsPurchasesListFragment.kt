/*
 * A purchases list screen whose only argument is its title string resource. Each factory passes
 * its kind's resource to the private of, which stores it as an int, and screenTitle reads it back.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** One list of the member's purchases, titled by its kind. Shows its title. */
class SettingsPurchasesListFragment : MBFragment() {

    /**
     * When no title is stored, the active subscriptions title is used, the same one that
     * forActiveSubscriptions stores.
     */
    override val screenTitle get() = getArgumentSafe(ARG_TITLE, R.string.onboarding_settings_purchases_active)

    companion object {
        private const val ARG_TITLE = "title"

        // Each factory call gets a new fragment and a new arguments bundle that holds only the
        // title.
        private fun of(title: Int) = SettingsPurchasesListFragment().apply { arguments = Bundle().apply { putInt(ARG_TITLE, title) } }

        @JvmStatic fun forPastSubscriptions() = of(R.string.onboarding_settings_purchases_past)
        @JvmStatic fun forUpcomingCharges() = of(R.string.onboarding_settings_purchases_upcoming)
        @JvmStatic fun forImportedSubscriptions() = of(R.string.onboarding_settings_purchases_imported)
        @JvmStatic fun forActiveSubscriptions() = of(R.string.onboarding_settings_purchases_active)
        @JvmStatic fun forOneTimePurchases() = of(R.string.onboarding_settings_purchases_one_time)
        @JvmStatic fun forFreePurchases() = of(R.string.onboarding_settings_purchases_free)
        @JvmStatic fun forOtherPurchases() = of(R.string.onboarding_settings_purchases_other)
        @JvmStatic fun forTokenGatedPurchases() = of(R.string.onboarding_settings_purchases_token_gated)
        @JvmStatic fun forPendingBundles() = of(R.string.onboarding_settings_purchases_pending)
    }
}
