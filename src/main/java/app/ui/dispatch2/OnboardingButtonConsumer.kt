/*
 * Handles a press of the given button for the pending-approval onboarding model: index 0 calls
 * goForward, and every other index starts the ABORT strategy. In the abort case the pressed button
 * is marked busy before beginStrategy is called.
 */
package app.ui.dispatch2

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalAlertPendingApprovalFragmentModel
import java.io.Serializable

/**
 * @param fragmentModel – internal onboarding fragment model
 * @param index – selects the action to run
 */
class OnboardingButtonConsumer(val fragmentModel: InternalAlertPendingApprovalFragmentModel, val index: Int) : MNConsumer<ButtonModel>, Serializable {
    override fun acceptThrows(model: ButtonModel) {
        when (index) {
            0 -> {
                fragmentModel.goForward()
            }

            else -> {
                model.markBusy()
                fragmentModel.beginStrategy(
                    InternalOnboardingStrategy.ABORT
                )
            }
        }
    }
}
