package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/** A purchased plan in settings (the bundle in its arguments). Shows its title and the bundle's name. */
class SettingsPlanFragment : FullComponentFragment()
{
    override val screenTitle get() = R.string.landing_settings_plan_title

    var bundle: PurchasedBundleData
        get() = getArgumentSafe(ARG_BUNDLE, PurchasedBundleData())
        set(value) = (arguments ?: Bundle().also { arguments = it }).putSerializable(ARG_BUNDLE, value)

    override fun onSetupComponents() {
        addBodyComponent(LegacyTextComponent(LegacyTextModel(textRes = screenTitle)))
        addBodyComponent(LegacyTextComponent(LegacyTextModel(bundle.name)))
    }

    /** Runs [action] once the screen has laid out again. */
    fun post(action: Runnable) = view?.post(action)

    companion object
    {
        private const val ARG_BUNDLE = "bundle"

        @JvmStatic
        fun create(bundle: PurchasedBundleData) = SettingsPlanFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_BUNDLE, bundle) }
        }
    }
}
