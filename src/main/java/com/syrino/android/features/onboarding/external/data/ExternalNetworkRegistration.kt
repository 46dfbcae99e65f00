package com.syrino.android.features.onboarding.external.data

import java.io.Serializable

/**
 * The network that a visitor is creating during external onboarding.
 */
class ExternalNetworkRegistration : Serializable {
    var name: String = ""

    /** The categories the network's creator may pick from. */
    val categories = ArrayList<com.syrino.android.data.models.SelectableCategory>()
}
