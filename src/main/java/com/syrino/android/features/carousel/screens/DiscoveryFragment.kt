package com.syrino.android.features.carousel.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.actions.MultiActionLambda
import app.ui.spaces.SpaceCheckLambda
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/**
 * The discovery screen of a space: what there is to find in it. It is about the space in its
 * arguments, the current network when it was given none.
 */
class DiscoveryFragment : MBFragment() {

    val space get() = SpaceCheckLambda(this, 1)() as OwnableSpace

    // The space's name; on the network's discovery, a button to go live (as the broadcast's caster).
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = space.name })
            if (SpaceCheckLambda(this@DiscoveryFragment, 0)() == true) addView(Button(context).apply {
                setText(R.string.discovery_go_live)
                setOnClickListener { MultiActionLambda(this@DiscoveryFragment, 15)(null) }
            })
        }

    companion object {
        const val ARG_SPACE = "space"

        @JvmStatic
        fun create(space: OwnableSpace): DiscoveryFragment = DiscoveryFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
