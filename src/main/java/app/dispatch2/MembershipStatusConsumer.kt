/*
 * Reacts to a value delivered by an asynchronous call by updating the model, with selector
 * choosing the reaction. Selectors 0 to 2 cast the value with as, so a value of another type
 * throws ClassCastException. Selectors 2 and 3 undo the busy state that MembershipRefreshAction
 * sets on the restore and sign-out buttons.
 */
package app.dispatch2

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.ExternalMembershipStatusFragmentModel
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

class MembershipStatusConsumer(
    val model: ExternalMembershipStatusFragmentModel,
    val selector: Int
) : MNConsumer<Any>, Serializable {

    override fun acceptThrows(value: Any) {
        when (selector) {
            0 -> ExternalMembershipStatusFragmentModel.handleMembershipProblem(model, value as ExternalMembershipProblem)
            1 -> {
                // The loading component is hidden before the error dialog opens, so the dialog is
                // not left over a spinner.
                model.loadingComponent.gone()
                DialogUtil.showError(value as CommandError)
            }
            2 -> {
                model.restoreMembershipButton.markIdle()
                DialogUtil.showError(value as CommandError)
            }
            // The value is ignored, and only the button state changes.
            3 -> model.signOutButton.markIdle()
            else -> model.beginStrategy(BelroVoStrategy.ACCOUNT_MANAGEMENT)
        }
    }
}
