/*
 * A consumer that the single sign-on request calls on failure; it holds the screen model yet only
 * shows the error dialog, so this code leaves that screen's state as it was.
 */
package app.signin

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.screens.ExternalSSOAuthFragmentModel
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** The single sign-on from [model]'s screen failed: the error shows. */
class AuthErrorCallback(val model: ExternalSSOAuthFragmentModel, val kind: Int) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(value: CommandError) = DialogUtil.showError(value)
}
