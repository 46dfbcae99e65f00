/*
 * An about screen for the current network; space calls Network.current() again on every read
 * rather than holding one value.
 */
package com.syrino.android.features.about.screens

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.fragments.BaseAboutFragment

/** About the current network. Shows its title. */
class AboutNetworkFragment : BaseAboutFragment() {
    override val screenTitle get() = R.string.about_network_title

    override val space: Network get() = Network.current()
}
