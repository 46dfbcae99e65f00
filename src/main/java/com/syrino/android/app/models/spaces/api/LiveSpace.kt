package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.models.Tag
import com.syrino.android.features.live.viewmodels.LiveBroadcastFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A livestream's space.
 */
interface LiveSpace : NonOwnableSpace
{
    val creatorId: Long

    val isTransmitting: Boolean

    val creator: PersonTinyData

    val viewers: List<PersonTinyData>

    val hasViewers: Boolean get() = viewers.isNotEmpty()

    /** The stream's width over its height; a portrait stream is taller than wide. */
    val aspectRatio: Float

    val isPortrait: Boolean get() = aspectRatio < 1f

    /** Where the stream plays from. */
    val url: String

    /** The space the livestream is in. */
    val parentTag: Tag

    /** Whether the host may still invite viewers to speak. */
    val hasRemainingInvites: Boolean

    /** [callback] hears of each property of the space that changes (2: whether it is on air). */
    fun addOnPropertyChangedCallback(callback: (Int) -> Unit)

    fun notifyPropertyChanged(propertyId: Int)

    /** How many watch, shortened: 950, 1.2K, 3.4M. */
    val abbreviatedCount: String

    /** The livestream exists on the server (a caster's new room has no ID until it is created). */
    val isValid: Boolean get() = id > 0

    /** Fetches the live space again, takes in what the server says, then runs [onRefreshed]. */
    fun refresh(handler: SubscriptionHandler?, onRefreshed: MNAction?, onError: MNConsumer<in CommandError>?)
    {
        NetworkPresenter.getLiveSpaceData(handler, id, { data: SpaceData ->
            (this as? LiveSpaceImpl)?.let { LiveSpaceImpl.applyLiveSpaceData(it, onRefreshed, data) } ?: MNCallback.safeInvoke(onRefreshed)
        }, onError)
    }

    companion object
    {
        // The cached live space of the data's ID, brought up to date with it, or a new one cached.
        @JvmStatic
        fun getOrCreate(data: SpaceData): LiveSpace =
            (Spaces.cachedSpace(data.id) as? LiveSpaceImpl)?.also { LiveSpaceImpl.applyLiveSpaceData(it, null, data) } ?: Spaces.cache(LiveSpaceImpl(data))

        // Fetches the live space even when a copy is cached, and caches the answer.
        @JvmStatic
        fun forceFetch(activity: SubscriptionHandler?, spaceId: Long, successCallback: MNConsumer<in LiveSpace>?,
                       unauthorizedHint: MNConsumer<in CommandError>?)
        {
            NetworkPresenter.getLiveSpaceData(activity, spaceId,
                { data: SpaceData -> MNCallback.safeInvoke(successCallback, Spaces.cache(LiveSpaceImpl(data))) },
                unauthorizedHint)
        }

        /** Creates the caster's livestream on the server, makes it [model]'s room and joins it as a speaker. */
        @JvmStatic
        fun createAndJoin(handler: SubscriptionHandler?, model: LiveBroadcastFragmentModel,
                          onJoined: MNConsumer<in LiveSpace>?, onError: MNConsumer<in CommandError>?)
        {
            NetworkPresenter.request<SpaceData>(handler, "POST", "live_spaces", SpaceData(name = model.liveSpace.name, type = "live_space"),
                SpaceData::class.java, onSuccess = { data ->
                    model.liveSpace = Spaces.cache(LiveSpaceImpl(data))
                    model.joinAsSpeaker(handler, MNConsumer { MNCallback.safeInvoke(onJoined, model.liveSpace) }, onError)
                }, onError = onError)
        }
    }
}
