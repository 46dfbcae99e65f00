/*
 * A products screen for one purchased bundle, which forBundle passes in as a serializable
 * argument.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.ui.fragments.MBFragment

/** What a purchased bundle gives access to. Shows its title. */
class SettingsProductsFragment : MBFragment() {

    override val screenTitle get() = R.string.settings_products_title

    /**
     * Read from the arguments on each access; when no bundle is stored, a new empty
     * PurchasedBundleData is returned.
     */
    val bundle: PurchasedBundleData get() = getArgumentSafe(ARG_BUNDLE, PurchasedBundleData())

    companion object {
        private const val ARG_BUNDLE = "bundle"

        @JvmStatic
        fun forBundle(bundle: PurchasedBundleData) = SettingsProductsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_BUNDLE, bundle) }
        }
    }
}
