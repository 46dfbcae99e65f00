package com.syrino.android.features.payments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.BundleData

object PaymentUtils
{
    /** Fetches bundle [bundleId] of the current network with its plans, for [inviteToken]'s invite. */
    @JvmStatic
    fun fetchFullBundle(bundleId: Long, inviteToken: String?, onSuccess: MNConsumer<in BundleData>?, onError: MNConsumer<in CommandError>?)
    {
        NetworkPresenter.getBundle(FragmentNavigator.subscriptionHandler, Network.current().id, bundleId, inviteToken, onSuccess, onError)
    }
}
