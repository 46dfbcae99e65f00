package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A livestream's space.
 */
interface LiveSpace : NonOwnableSpace
{
    val creatorId: Long

    fun isTransmitting(): Boolean

    companion object
    {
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
