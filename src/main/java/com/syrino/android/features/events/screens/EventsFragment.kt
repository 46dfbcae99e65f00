/*
 * Events screen whose network id and optional tab are stored in its arguments by create and read
 * back on each access.
 */
package com.syrino.android.features.events.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.fragments.MBFragment

/**
 * A network's events, opened at a tab when one is named.
 */
class EventsFragment : MBFragment() {

    /**
     * -1 when no id was stored.
     */
    val networkId: Long get() = getArgumentSafe(ARG_NETWORK_ID, -1L)

    val tab: String? get() = getArgumentSafe<String?>(ARG_TAB, null)

    override val screenTitle get() = R.string.core_events

    companion object {
        private const val ARG_NETWORK_ID = "network_id"
        private const val ARG_TAB = "tab"

        @JvmStatic
        @JvmOverloads
        fun create(network: Network = Network.current(), tab: String? = null) = EventsFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_NETWORK_ID, network.id)
                putString(ARG_TAB, tab)
            }
        }
    }
}
