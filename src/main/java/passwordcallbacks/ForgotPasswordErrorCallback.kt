package passwordcallbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordSendingFragment

/** The reset email could not be sent: once its error is closed, the sending screen closes too. */
class ForgotPasswordErrorCallback(val fragment: ExternalForgotPasswordSendingFragment, val index: Int) : MNAction {
    override fun runThrows() = fragment.close()
}
