package app.signin

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.screens.ExternalSSOAuthFragmentModel
import java.io.Serializable

/** The single sign-on succeeded: onboarding goes on from [model]'s screen. */
class AuthSuccessCallback(val model: ExternalSSOAuthFragmentModel, val kind: Int) : MNAction, Serializable {
    override fun runThrows() = model.goForward()
}
