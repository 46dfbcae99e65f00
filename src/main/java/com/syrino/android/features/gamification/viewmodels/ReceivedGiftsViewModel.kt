package com.syrino.android.features.gamification.viewmodels

import com.syrino.android.features.gamification.managers.ReceivedGiftsPageableModel

/** What the received-gifts screen shows: the gifts, loaded page by page. */
class ReceivedGiftsViewModel {
    val receivedGiftsModel = ReceivedGiftsPageableModel()
}
