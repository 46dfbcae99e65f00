package com.syrino.android.features.carousel.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/**
 * The discovery screen of a space: what there is to find in it. It is about the space in its
 * arguments, the current network when it was given none.
 */
class DiscoveryFragment : MBFragment() {

    val space: OwnableSpace get() = getArgumentSafe(ARG_SPACE, Network.current())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = space.name }

    companion object {
        const val ARG_SPACE = "space"

        @JvmStatic
        fun create(space: OwnableSpace): DiscoveryFragment = DiscoveryFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
