package com.syrino.android.features.feed.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.ui.fragments.MBFragment

/** The feed of a network narrowed to one of its segments (both ids in its arguments). Shows its title. */
class ContextualFeedFragment : MBFragment()
{
    override val screenTitle get() = R.string.landing_contextual_feed_title

    val segmentId: Long get() = getArgumentSafe(ARG_SEGMENT_ID, -1L)

    companion object
    {
        private const val ARG_NETWORK_ID = "network_id"
        private const val ARG_SEGMENT_ID = "segment_id"

        @JvmStatic
        fun createDoubleFiltered(network: Network, segment: NonOwnableSpace) = ContextualFeedFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_NETWORK_ID, network.id)
                putLong(ARG_SEGMENT_ID, segment.id)
            }
        }
    }
}
