package com.syrino.android.features.onboarding.external.models

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil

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

    /** Creates [networkRegistration] on the server, with [userCredentials] as its creator. */
    fun createNetwork(onCreated: MNAction?, onError: MNConsumer<in com.syrino.android.app.network.CommandError>?) =
        com.syrino.android.app.network.NetworkPresenter.createNetwork(null,
            com.syrino.android.data.json.body.UserBody.create(userCredentials, networkRegistration), onCreated, onError)

    val requestAccess = ExternalRequestAccess()

    /** True while a flow of external onboarding runs. */
    val isActive: Boolean get() = navigator.hasStrategy()

    fun clear() {
        userCredentials = ExternalUserCredentials()
        networkRegistration = ExternalNetworkRegistration()
        requestAccess.clear()
        navigator.clearStrategyStack()
    }

    /**
     * A network with strict privacy has the visitor accept its privacy terms first: [onAccepted]
     * runs once they do (at once on any other network), [onDeclined] when they decline.
     */
    fun checkStrictPrivacy(onAccepted: MNAction, onDeclined: MNAction) {
        if (!Network.current().isFeatureFlagEnabled(FeatureFlag.STRICT_PRIVACY)) {
            onAccepted.run()
            return
        }
        DialogUtil.showInfo(
            R.string.strict_privacy_terms,
            ActionWithTitle(R.string.strict_privacy_accept, onAccepted),
            ActionWithTitle(R.string.strict_privacy_decline, onDeclined),
        )
    }

    /**
     * Tells the visitor how their request to join stands (a host has to approve it); once they
     * close the message, [strategy] begins.
     */
    fun showApprovalResult(strategy: BelroVoStrategy, titleRes: Int, messageRes: Int) {
        SmallDialogBuilder()
            .withTitle(titleRes)
            .withSubtitle(messageRes)
            .withGutter(ActionWithTitle(R.string.ui_ok) { navigator.beginStrategy(strategy) })
            .show()
    }
}
