package com.syrino.android.app.models.spaces

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable

/**
 * A network backed by the server's data, which refresh replaces in place.
 */
class NetworkImpl(data: NetworkData) : Network, Serializable
{
    var data: NetworkData = data
        private set

    override val id: Long get() = data.id
    override val name: String get() = data.name
    override val isSSO: Boolean get() = data.isSSO
    override val ssoAuthenticationUrl: String get() = data.ssoAuthenticationUrl
    override val ssoUseInternalBrowser: Boolean get() = data.ssoUseInternalBrowser

    override fun isPaid(): Boolean = data.isPaid

    override fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean = flag.key in data.featureFlags

    override fun isFeatureFlagEnabled(flag: TransitionalFeatureFlag): Boolean = flag.key in data.featureFlags

    fun applyNetworkData(newData: NetworkData)
    {
        data = newData
    }

    override fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<CommandError>?)
    {
        NetworkPresenter.getNetworkData(handler, id,
            { fetched ->
                applyNetworkData(fetched)
                MNCallback.safeInvoke(onSuccess)
            },
            { error -> MNCallback.safeInvoke(onError, error) })
    }

    override fun equals(other: Any?) = other is Network && other.id == id

    override fun hashCode() = id.hashCode()

    override fun toString() = "Network($id, $name)"
}
