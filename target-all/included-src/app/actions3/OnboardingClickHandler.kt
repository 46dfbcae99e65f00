package app.actions3

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalFragmentModel
import java.io.Serializable

class OnboardingClickHandler(
    val model: ExternalAlertPendingApprovalFragmentModel,
    val type: Int
): MNConsumer<Any>, Serializable {
    override fun acceptThrows(e: Any) {
        // The event argument is ignored. Type 0 moves forward, and every other value starts
        // account management.
        when (type) {
            0 -> {
                model.goForward()
            }
            else -> {
                model.beginStrategy(BelroVoStrategy.ACCOUNT_MANAGEMENT)
            }
        }
    }
}
