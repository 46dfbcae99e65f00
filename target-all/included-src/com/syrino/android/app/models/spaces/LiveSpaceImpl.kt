package com.syrino.android.app.models.spaces

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.data.json.space.SpaceData

class LiveSpaceImpl(data: SpaceData) : SpaceImpl(data), LiveSpace
{
    override val creatorId: Long get() = data.creatorId

    override fun isTransmitting(): Boolean = data.isTransmitting

    companion object
    {
        // Takes in fetched data, then runs onApplied.
        @JvmStatic
        fun applyLiveSpaceData(liveSpace: LiveSpaceImpl, onApplied: MNAction?, data: SpaceData)
        {
            liveSpace.data = data
            MNCallback.safeInvoke(onApplied)
        }
    }
}
