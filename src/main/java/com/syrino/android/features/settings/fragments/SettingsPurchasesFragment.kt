package com.syrino.android.features.settings.fragments

import app.callbacks.dispatch.CallbackDispatcher2
import com.syrino.android.R
import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.PurchasedBundleTinyData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.data.models.User
import com.syrino.android.features.payments.PaymentUtils
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/**
 * The member's purchases in settings, section by section, filled in once their summary is fetched.
 */
class SettingsPurchasesFragment : FullComponentFragment()
{
    override val screenTitle get() = R.string.router_purchases_title

    override fun onSetupComponents() {
        NetworkPresenter.getPaymentsSummary(this, CallbackDispatcher2(this, 4), null)
    }

    /** Takes every row away (a summary shown again replaces them). */
    fun reset() = clearBodyComponents()

    /** The next charge, on top. */
    fun setPriceSummary(charge: SubscriptionData) =
        addBodyComponent(LegacyTextComponent(LegacyTextModel(getString(R.string.settings_next_charge, PaymentUtils.getSubscriptionSettingsTitle(charge).get(this)))))

    /** A warning when a subscription bought through Apple is past due; null when none is. */
    fun addPastDueSubscriptionWarningBoxIfNecessary(host: SettingsPurchasesFragment) =
        if (!User.current().isPastDueSubscriptionApple) null
        else LegacyTextComponent(LegacyTextModel(textRes = R.string.settings_past_due_warning)).also { host.addBodyComponent(it) }

    fun addImportedBundlesWarningBox() = addBodyComponent(LegacyTextComponent(LegacyTextModel(textRes = R.string.settings_imported_warning)))

    /** A purchased bundle's row; a tap shows its plan. */
    fun addPurchasedItem(bundle: PurchasedBundleTinyData, analytics: ClickAnalyticsEventModel?) =
        addButton(MNString.fromString(bundle.name), null, null, CallbackDispatcher2(bundle, 6)).model.setClickAnalyticsEventModel(analytics)
}
