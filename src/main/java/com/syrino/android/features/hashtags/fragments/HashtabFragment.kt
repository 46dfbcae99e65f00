package com.syrino.android.features.hashtags.fragments

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.hashtags.models.HashtabModel
import com.syrino.android.ui.fragments.MBFragment

/** A space's hashtags; picking one searches the space for it. Shows its title. */
class HashtabFragment : MBFragment() {

    override val screenTitle get() = R.string.hashtags_title

    var viewModel = HashtabModel(Network.current())
}
