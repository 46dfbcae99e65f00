package com.syrino.android.features.gamification.viewmodels

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.gamification.managers.ReceivedGiftsPageableModel

/** What the received-gifts screen shows: the gifts, loaded page by page. */
class ReceivedGiftsViewModel {
    val receivedGiftsModel = ReceivedGiftsPageableModel()

    /** The space the gifts are shown in: the current network. */
    fun getSpaceId() = Network.current().id
}
