package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A space that members belong to (the network, a flex space). Fetched spaces are cached in Spaces.
 */
interface OwnableSpace : Space
{
    val isMember: Boolean

    val feedFeature: com.syrino.android.app.models.spaces.features.api.Feed

    val eventFeature: com.syrino.android.app.models.spaces.features.api.Event

    /** The features the space has turned on, in the order of its tabs. */
    val features: List<com.syrino.android.app.models.spaces.features.api.Feature>
        get() = listOf(feedFeature, eventFeature)

    // Whether a livestream is going on in the space.
    fun isTransmitting(): Boolean

    // The user joins the space.
    fun join(handler: com.syrino.android.presenters.utils.SubscriptionHandler?, onJoined: com.syrino.android.app.callbacks.MNAction?,
             onError: com.syrino.android.app.callbacks.MNConsumer<in com.syrino.android.app.network.CommandError>?) =
        com.syrino.android.app.network.NetworkPresenter.joinSpace(handler, id, onJoined, onError)

    /** The colours the space is shown in: its network's. */
    val theme: com.syrino.android.data.json.ThemeData
        get() = Network.current().theme

    /** The picture behind the space's header. */
    val backgroundImageUrl: String

    /** The colours the space's own screens are drawn in. */
    val overrideTheme: com.syrino.android.app.theme.ThemeColors
        get() = com.syrino.android.app.theme.ThemeColors.from(theme)

    companion object
    {
        // The cached space; the network itself when the ID is the current network's. Throws when
        // the space was never fetched.
        @JvmStatic
        fun get(spaceId: Long): OwnableSpace =
            if (spaceId == Network.current().id) Network.current()
            else Spaces.getCached(spaceId) ?: throw IllegalStateException("Space $spaceId has not been fetched")

        // Fetches the space and caches it.
        @JvmStatic
        fun refresh(handler: SubscriptionHandler?, spaceId: Long, successCallback: MNConsumer<in OwnableSpace>?,
                    errorCallback: MNConsumer<in CommandError>?)
        {
            NetworkPresenter.getSpace(handler, spaceId,
                { space -> MNCallback.safeInvoke(successCallback, Spaces.cache(space)) },
                { error -> MNCallback.safeInvoke(errorCallback, error) })
        }

        // The cached space at once, else fetched. The two strings name the space to logs when it
        // has to be fetched: its type and its name as the caller knows them.
        @JvmStatic
        fun getOrFetch(handler: SubscriptionHandler?, spaceId: Long, type: String, name: String,
                       onSuccess: MNConsumer<in OwnableSpace>?, onError: MNConsumer<in CommandError>?)
        {
            val cached = if (spaceId == Network.current().id) Network.current() else Spaces.getCached(spaceId)
            if (cached != null) MNCallback.safeInvoke(onSuccess, cached)
            else
            {
                timber.log.Timber.d("Fetching space $spaceId ($type $name)")
                refresh(handler, spaceId, onSuccess, onError)
            }
        }
    }
}
