/*
 * Handles the two interactions on the leave-network screen, chosen by caseId: 0 starts leaving the
 * network, and any other value re-evaluates the checkboxes whenever one changes. Both branches
 * work on the SettingsLeaveFragment held from construction.
 */
package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.App
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.SettingsLeaveFragment
import com.syrino.android.ui.components.CheckBoxModel
import java.io.Serializable

class SettingsLeaveConsumer(
    private val fragment: SettingsLeaveFragment,
    private val caseId: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(input: Any?) {
        with(fragment) {
            if (caseId == 0) {
                input as ButtonModel
                // Passes the fragment together with an action consumer built with case 1, which
                // only type-checks the Boolean it receives.
                App.leaveNetwork(this, SettingsActionConsumer(1))
            } else {
                input as CheckBoxModel
                // Cancelling the subscription only has to be confirmed by users with an active Apple subscription
                val areBoxesChecked =
                    actionLeave.model.isChecked && (!User.current().hasActiveAppleSubscription ||
                            actionCancelSubscription.model.isChecked)
                // For example, with leave checked and no active Apple subscription, Done is
                // enabled whatever the cancel box says; with such a subscription, both boxes must
                // be checked.
                actionDone.model.markEnabled(areBoxesChecked)
            }
        }
    }
}
