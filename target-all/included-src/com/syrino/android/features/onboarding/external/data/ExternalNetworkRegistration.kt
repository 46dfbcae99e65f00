package com.syrino.android.features.onboarding.external.data

import java.io.Serializable

/**
 * The network that a visitor is creating during external onboarding.
 */
class ExternalNetworkRegistration : Serializable {
    var name: String = ""
}
