package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** Joining a bundle given free of charge ([bundle]) in onboarding, on its first plan. */
class InternalNonpaidPlanBuyFragmentModel(val bundle: BundleData = BundleData()) {

    /** Buys the bundle's first plan at no cost, then goes on with [onContinue]. */
    fun executePurchaseAndContinue(fragment: MBFragment, onContinue: MNAction) {
        NetworkPresenter.buyBundle(fragment, bundle.id, bundle.plans.firstOrNull()?.id ?: -1, null, null, null, {
            InternalOnboarding.notifyPlanPurchasedSuccess()
            onContinue.run()
        }, { handleBuyError(it, fragment, onContinue) })
    }

    val strategy get() = InternalOnboarding.navigator.currentStrategy

    fun beginStrategy(strategy: com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy) =
        InternalOnboarding.navigator.beginStrategy(strategy)

    /** The error shows; [onDismiss] runs once it is closed. */
    @Suppress("UNUSED_PARAMETER")
    fun handleBuyError(error: CommandError, fragment: MBFragment, onDismiss: MNAction) = DialogUtil.showError(error, onDismiss)
}
