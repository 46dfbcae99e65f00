package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.NetworkImpl
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ThemeData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A network: the community that a user signs in to, holding all its spaces.
 */
interface Network : OwnableSpace
{
    val isSSO: Boolean
    val ssoAuthenticationUrl: String
    val ssoUseInternalBrowser: Boolean

    override val theme: ThemeData

    // The profile question the network asks first; one with ID -1 when it asks none.
    /** The streak milestones of the network, by day. */
    val gamificationMilestones: List<com.syrino.android.features.gamification.data.GamificationMilestoneData>

    val primaryCustomField: com.syrino.android.features.customfields.models.CustomField

    // A network fetched from the server has a positive ID; EMPTY has none.
    val isValid: Boolean
        get() = id > 0

    /** Its live spaces on air now. */
    val onlineLiveSpaces: com.syrino.android.features.live.models.GlobalLiveSpaces

    val welcomeChecklist: com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklist

    val isCurrent: Boolean
        get() = isValid && id == current().id

    /** The collections of flex spaces that its navigation menu lists (once fetched). */
    val flexSpaceCollections: List<com.syrino.android.features.flexspaces.api.FlexSpaceCollection>

    /** Its navigation menu's links. */
    val customLinks: List<com.syrino.android.data.json.space.CustomLinkData>

    fun isPaid(): Boolean

    fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean

    fun isFeatureFlagEnabled(flag: TransitionalFeatureFlag): Boolean

    // Fetches the network again and takes in the answer.
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<CommandError>?)

    companion object
    {
        @JvmField
        val EMPTY: Network = NetworkImpl(NetworkData())

        @JvmStatic
        fun from(data: NetworkData): Network = NetworkImpl(data)

        // The session's current network (AppSession.currentNetwork).
        @JvmStatic
        fun current(): Network = AppSession.currentNetwork

        // The network being joined or signed in to (AppSession.intermediateNetwork); with
        // fallbackToCurrent, the current network while there is none.
        @JvmStatic
        @JvmOverloads
        fun intermediate(fallbackToCurrent: Boolean = false): Network =
            AppSession.intermediateNetwork.takeIf { it.isValid || !fallbackToCurrent } ?: current()
    }
}
