package com.syrino.android.features.events.screens

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.ui.fragments.MBFragment

/** The network's upcoming events, page after page ([items]). Shows its title. */
class EventsList : MBFragment() {
    override val screenTitle get() = R.string.events_title

    val items: MutableList<EventInstanceData> = mutableListOf()

    /** Loads the page after the last item; [onLoaded] gets the page, [onError] the error. */
    fun loadEvents(onLoaded: MNConsumer<Any?>?, onError: MNConsumer<Any?>?) =
        NetworkPresenter.getSpaceEventInstances(this, Network.current().id, "upcoming", items.lastOrNull()?.index, PAGE_SIZE,
            { page -> items += page.items; MNCallback.safeInvoke(onLoaded, page) }, onError)

    /** Loads the list again, from its first page when [fromStart]. */
    fun refreshList(fromStart: Boolean) {
        if (fromStart) items.clear()
        loadEvents(null, null)
    }

    fun removeItem(item: EventInstanceData) {
        items.remove(item)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
