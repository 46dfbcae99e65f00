/*
 * Performs one step on an ExternalMembershipStatusFragmentModel when run, with an integer selector
 * choosing the step. The action receives no input, so it acts only through the model, the shared
 * AppSession.membershipStatus and BelroVo.navigator. Several selectors behave identically: 0 to 7
 * run primaryAction, 10 to 12 bypass to plan selection, and 13 to 15 and 21 run secondaryAction.
 * MembershipRefreshAction uses selector 16 after a refresh and selector 17 after a restore.
 */
package app.dispatch2

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.ExternalMembershipStatusFragmentModel
import java.io.Serializable

class OnboardingActionRunner(
    val model: ExternalMembershipStatusFragmentModel,
    val selector: Int
) : MNAction, Serializable {

    override fun runThrows() {
        when (selector) {
            // Selectors 0 to 7 behave identically.
            0 -> model.primaryAction.run()
            1 -> model.primaryAction.run()
            2 -> model.primaryAction.run()
            3 -> model.primaryAction.run()
            4 -> model.primaryAction.run()
            5 -> model.primaryAction.run()
            6 -> model.primaryAction.run()
            7 -> model.primaryAction.run()
            8 -> model.beginStrategy(BelroVoStrategy.PLAN_MODIFICATION)
            // Only selector 9 re-queries status through the model.
            9 -> model.refreshStatus()
            // Selectors 10 to 12 behave identically and open PAID_SIGN_UP directly at
            // PLAN_SELECTION.
            10 -> model.beginBypassStrategy(BelroVoStrategy.PAID_SIGN_UP, BelroVoScreen.PLAN_SELECTION)
            11 -> model.beginBypassStrategy(BelroVoStrategy.PAID_SIGN_UP, BelroVoScreen.PLAN_SELECTION)
            12 -> model.beginBypassStrategy(BelroVoStrategy.PAID_SIGN_UP, BelroVoScreen.PLAN_SELECTION)
            // Selectors 13, 14, 15 and 21 all run secondaryAction.
            13 -> model.secondaryAction.run()
            14 -> model.secondaryAction.run()
            15 -> model.secondaryAction.run()
            16 -> model.beginStrategy(BelroVoStrategy.EXTERNAL_GATES)
            17 -> {
                // The restore button is set idle before completion begins, matching what
                // MembershipStatusConsumer selector 2 does on the error path.
                model.restoreMembershipButton.markIdle()
                BelroVo.navigator.beginCompletion()
            }
            // Token-gated first plans confirm through the wallet, all others through payment
            18 -> when {
                // The checks run in order, so a non-paid bundle goes to PAYMENT_CONFIRMATION even
                // when its first plan is token-gated. WALLET_CONFIRMATION is reached only when
                // isNonpaidBundle is false and isFirstPlanTokenGated is true. The free branch and
                // the fallback branch lead to the same screen.
                AppSession.membershipStatus.isNonpaidBundle() -> model.beginStrategy(
                    BelroVoStrategy.PLAN_MODIFICATION,
                    BelroVoScreen.PAYMENT_CONFIRMATION
                )
                AppSession.membershipStatus.isFirstPlanTokenGated() -> model.beginStrategy(
                    BelroVoStrategy.PLAN_MODIFICATION,
                    BelroVoScreen.WALLET_CONFIRMATION
                )
                AppSession.membershipStatus.isFirstPlanFree() -> model.beginStrategy(
                    BelroVoStrategy.PLAN_MODIFICATION,
                    BelroVoScreen.PAYMENT_CONFIRMATION
                )
                else -> model.beginStrategy(
                    BelroVoStrategy.PLAN_MODIFICATION,
                    BelroVoScreen.PAYMENT_CONFIRMATION
                )
            }
            // Selectors 19 and 20 each start a strategy with no screen argument.
            19 -> model.beginStrategy(BelroVoStrategy.PAID_TAIL)
            20 -> model.beginStrategy(BelroVoStrategy.PRIVATE_QUESTIONS_AND_APPROVAL)
            21 -> model.secondaryAction.run()
            else -> model.beginStrategy(BelroVoStrategy.DELETE_ACCOUNT)
        }
    }
}
