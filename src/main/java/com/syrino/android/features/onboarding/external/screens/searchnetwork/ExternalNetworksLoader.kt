package com.syrino.android.features.onboarding.external.screens.searchnetwork

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.ListData

/** The networks found so far while a visitor searches for theirs; [hasMore] while more pages wait. */
class ExternalNetworksLoader {
    val networks = mutableListOf<Any?>()
    var hasMore = true

    /** The text the networks are searched by. */
    var searchArgument = ""

    /** Forgets the networks found, for a new search. */
    fun clear() {
        networks.clear()
        hasMore = true
    }

    companion object {
        /** A page arrived: its networks join the loaded ones and [onLoaded] gets them all. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onNetworksLoaded(loader: ExternalNetworksLoader, onLoaded: MNConsumer<*>, page: ListData<*>) {
            loader.networks.addAll(page.items)
            loader.hasMore = page.hasMoreItems()
            (onLoaded as MNConsumer<List<Any?>>).accept(loader.networks)
        }
    }
}
