package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A livestream's space.
 */
interface LiveSpace : NonOwnableSpace
{
    val creatorId: Long

    fun isTransmitting(): Boolean

    val creator: PersonTinyData

    val viewers: List<PersonTinyData>

    /** [callback] hears of each property of the space that changes (2: whether it is on air). */
    fun addOnPropertyChangedCallback(callback: (Int) -> Unit)

    fun notifyPropertyChanged(propertyId: Int)

    /** How many watch, shortened: 950, 1.2K, 3.4M. */
    val abbreviatedCount: String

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
    }
}
