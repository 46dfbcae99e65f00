package com.syrino.android.features.payments

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.User
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.app.models.strings.MNString

object PaymentUtils
{
    /** Fetches bundle [bundleId] of the current network with its plans, for [inviteToken]'s invite. */
    @JvmStatic
    fun fetchFullBundle(bundleId: Long, inviteToken: String?, onSuccess: MNConsumer<in BundleData>?, onError: MNConsumer<in CommandError>?)
    {
        NetworkPresenter.getBundle(FragmentNavigator.subscriptionHandler, Network.current().id, bundleId, inviteToken, onSuccess, onError)
    }

    /** A subscription's row title in settings: its plan (the one it changes to, when a change is pending). */
    @JvmStatic
    fun getSubscriptionSettingsTitle(subscription: SubscriptionData): MNString = MNString.fromString(subscription.pendingPlanIfAvailable.name)

    /** Whether the user's subscription to the network ends soon (the server tells, with the user's data). */
    @JvmStatic
    fun isNetworkExpiringSoon(): Boolean = User.current().userData.isNetworkSubscriptionExpiringSoon

    private const val KEY_PAYMENT_COACHMARK_SHOWN = "payment_coachmark_shown"

    /** After the first purchase, tells once where purchases are found. */
    @JvmStatic
    fun showPaymentCoachmarkIfNeeded()
    {
        if (SharedPrefUtil.getBoolean(KEY_PAYMENT_COACHMARK_SHOWN, false)) return
        SharedPrefUtil.putBoolean(KEY_PAYMENT_COACHMARK_SHOWN, true)
        ToastUtil.showNeutral(R.string.router_payment_coachmark)
    }
}
