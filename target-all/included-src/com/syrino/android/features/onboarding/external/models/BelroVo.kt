package com.syrino.android.features.onboarding.external.models

import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials

/**
 * External onboarding: what a visitor has entered so far while signing in, signing up or creating
 * a network. [isActive] while a flow of it runs; [clear] forgets everything when the session ends.
 */
object BelroVo {
    var userCredentials: ExternalUserCredentials = ExternalUserCredentials()
        private set

    var networkRegistration: ExternalNetworkRegistration = ExternalNetworkRegistration()
        private set

    val navigator: BelroVoNavigator = BelroVoNavigator()

    /** True while a flow of external onboarding runs. */
    val isActive: Boolean get() = navigator.hasStrategy()

    fun clear() {
        userCredentials = ExternalUserCredentials()
        networkRegistration = ExternalNetworkRegistration()
        navigator.clearStrategyStack()
    }
}
