/*
 * Runs one of three membership operations on an ExternalMembershipStatusFragmentModel, chosen by
 * selector: 0 signs out, 1 restores membership, and any other value refreshes membership status.
 * Each branch passes the SubscriptionHandler and callback objects from this package to App or
 * AppSession, and those callbacks later put the model's buttons back to idle or start the next
 * strategy.
 */
package app.dispatch2

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.ExternalMembershipStatusFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import dispatch.ConsumerDispatcher
import java.io.Serializable
import timber.log.Timber

class MembershipRefreshAction(
    val model: ExternalMembershipStatusFragmentModel,
    val handler: SubscriptionHandler,
    val selector: Int,
) : MNAction, Serializable {

    override fun runThrows() {
        when (selector) {
            0 -> {
                // The button stays busy until MembershipStatusConsumer with selector 3 marks it
                // idle.
                model.signOutButton.markBusy()
                App.signOut(handler, MembershipStatusConsumer(model, 3))
            }

            1 -> {
                model.restoreMembershipButton.markBusy()
                // Both callbacks reset restoreMembershipButton: runner 17 then starts navigator
                // completion, while consumer 2 casts its value to CommandError and shows it.
                AppSession.restoreUserMembership(handler, OnboardingActionRunner(model, 17), MembershipStatusConsumer(model, 2))
            }

            else -> if (Network.current().isPaid()) {
                // Runner 16 starts the EXTERNAL_GATES strategy, and ConsumerDispatcher(2) only
                // logs a CommandError, so a failed refresh shows nothing to the user.
                AppSession.membershipStatus.refreshMembershipStatus(
                    handler,
                    OnboardingActionRunner(model, 16),
                    ConsumerDispatcher(2)
                )
            } else {
                // No button was marked busy on this path, so logging is the only effect.
                Timber.e("Attempting to launch ${BelroVoStrategy.EXTERNAL_GATES} Routing on a non-paid network.")
            }
        }
    }

    /**
     * Fixes selector at 2, so this constructor always takes the refresh branch.
     */
    constructor(handler: SubscriptionHandler, model: ExternalMembershipStatusFragmentModel)
        : this(model, handler, 2)
}
