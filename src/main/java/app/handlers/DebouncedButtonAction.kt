package app.handlers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.App
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalAccountManagementFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable

/** The account screen's [button] was tapped (index 5: sign out): it spins while the user is signed out. */
class DebouncedButtonAction(
    val model: ExternalAccountManagementFragmentModel,
    val button: ButtonModel,
    val index: Int,
    val handler: SubscriptionHandler
) : MNAction, Serializable {
    override fun runThrows() {
        button.markBusy(true)
        App.signOut(handler)
    }
}
