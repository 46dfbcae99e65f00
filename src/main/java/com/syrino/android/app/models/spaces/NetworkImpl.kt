/*
 * Exposes the signed-in network's server data through the Network interface, reading each property
 * from the current data on every call, so refresh, applyNetworkData and onNavigationMenuFetched
 * take effect at once. refresh fetches through NetworkPresenter, swaps the data in, then runs the
 * caller's success callback. Feed and event features are built together on first use and kept.
 * Feature flags are looked up by key in the data's flag list.
 */
package com.syrino.android.app.models.spaces

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ThemeData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.features.live.models.GlobalLiveSpaces
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklist
import java.io.Serializable
import com.syrino.android.features.flexspaces.data.NavigationMenuData

/**
 * A network backed by the server's data, which refresh replaces in place.
 */
class NetworkImpl(data: NetworkData) : Network, Serializable
{
    var data: NetworkData = data
        private set

    override val id: Long get() = data.id
    override val name: String get() = data.name
    override val onlineLiveSpaces = GlobalLiveSpaces()
    override val welcomeChecklist by lazy { WelcomeChecklist(id) }
    override val type: String get() = "network"
    override val isSSO: Boolean get() = data.isSSO
    override val ssoAuthenticationUrl: String get() = data.ssoAuthenticationUrl
    override val ssoUseInternalBrowser: Boolean get() = data.ssoUseInternalBrowser

    override val theme: ThemeData get() = data.theme
    override val backgroundImageUrl: String get() = data.backgroundImageUrl

    override val gamificationMilestones get() = data.gamificationMilestones
    // When the data holds no primary field, a placeholder with ID -1 and null is returned instead.
    override val primaryCustomField get() = data.primaryCustomField ?: com.syrino.android.features.customfields.models.CustomField(-1, null)

    // The signed-in user belongs to their network, and may always open it.
    override val isMember: Boolean get() = isValid

    // Transient, so a deserialized network rebuilds both features on first access; they are built
    // from id and the data's hasNewEvents at that moment and are not rebuilt when data is later
    // replaced.
    @Transient
    private var featureCache: Pair<com.syrino.android.app.models.spaces.features.NetworkFeedImpl, com.syrino.android.app.models.spaces.features.NetworkEventImpl>? = null

    private fun features() = featureCache ?: Pair(com.syrino.android.app.models.spaces.features.NetworkFeedImpl(id),
        com.syrino.android.app.models.spaces.features.NetworkEventImpl(id, data.hasNewEvents)).also { featureCache = it }

    override val feedFeature: com.syrino.android.app.models.spaces.features.api.Feed get() = features().first

    override val eventFeature: com.syrino.android.app.models.spaces.features.api.Event get() = features().second
    override val canNavigateToSpace: Boolean get() = isValid

    override fun isTransmitting(): Boolean = data.isTransmitting

    // Needs an entry of the same type that is also enabled; an entry of that type that is turned
    // off gives false.
    override fun isFeatureEnabled(feature: Feature?): Boolean = feature != null && data.features.any { it.type == feature.type && it.enabled }

    // Takes the first entry of that type whether or not it is enabled; a null feature or no
    // matching entry gives an empty string.
    override fun getFeatureName(feature: Feature?): String = if (feature == null) "" else data.features.firstOrNull { it.type == feature.type }?.name.orEmpty()

    override fun canCreate(contentType: String): Boolean = contentType in data.canCreate

    override val flexSpaceCollections get() = data.navigationMenu.flexSpaceCollections

    override val customLinks get() = data.navigationMenu.customLinks

    override fun isPaid(): Boolean = data.isPaid

    // Both overloads test whether the enum's key string is in the list, e.g. AMBASSADOR checks for
    // "ambassador" in data.featureFlags.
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

    // Compares IDs only, against any Network implementation, which stays consistent with hashCode
    // using the ID.
    override fun equals(other: Any?) = other is Network && other.id == id

    override fun hashCode() = id.hashCode()

    override fun toString() = "Network($id, $name)"

    companion object
    {
        /** The network's navigation [menu] came: its collections are kept, then [onDone] runs. */
        @JvmStatic
        fun onNavigationMenuFetched(network: NetworkImpl, onDone: MNAction?, @Suppress("UNUSED_PARAMETER") handler: SubscriptionHandler?, menu: NavigationMenuData)
        {
            // Writes the menu into the current data object rather than replacing data, so
            // flexSpaceCollections and customLinks read it at once.
            network.data.navigationMenu = menu
            MNCallback.safeInvoke(onDone)
        }
    }
}
