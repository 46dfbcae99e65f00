package com.syrino.android.features.onboarding.external.screens.user.membershipstatus

import com.syrino.android.R
import app.dispatch2.MembershipStatusConsumer
import app.dispatch2.OnboardingActionRunner
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.text.TextModel

/**
 * Tells a visitor why their membership is not active yet and what they can do: the primary button
 * fixes the problem, the secondary one gets around it. While the status loads, [loadingComponent]
 * shows; the visitor can also restore a lapsed membership or sign out.
 */
class ExternalMembershipStatusFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {

    val loadingComponent = TextModel().apply { text = MNString.fromStringRes(R.string.membership_status_loading) }
    val problemText = TextModel()

    val primaryButton = ButtonModel().apply { onClick = { OnboardingActionRunner(this@ExternalMembershipStatusFragmentModel, 0).run() } }
    val secondaryButton = ButtonModel().apply { onClick = { OnboardingActionRunner(this@ExternalMembershipStatusFragmentModel, 13).run() } }
    val restoreMembershipButton = ButtonModel()
    val signOutButton = ButtonModel()

    /** What the primary button does; until a problem is known, it checks the status again. */
    var primaryAction: MNAction = OnboardingActionRunner(this, 9)

    /** What the secondary button does; until a problem is known, it manages the account. */
    var secondaryAction: MNAction = MNAction { beginStrategy(BelroVoStrategy.ACCOUNT_MANAGEMENT) }

    /**
     * Fetches the membership status again: on success the EXTERNAL_GATES flow routes the visitor,
     * on failure the loading text goes and the error shows.
     */
    fun refreshStatus() {
        loadingComponent.isVisible = true
        loadingComponent.markDirty()
        AppSession.membershipStatus.refreshMembershipStatus(handler, OnboardingActionRunner(this, 16), MembershipStatusConsumer(this, 1))
    }

    companion object {
        /** Shows [problem] and points the buttons at what fixes it. */
        fun handleMembershipProblem(model: ExternalMembershipStatusFragmentModel, problem: ExternalMembershipProblem) {
            model.loadingComponent.gone()
            when (problem) {
                ExternalMembershipProblem.PRIVATE_QUESTIONS_UNANSWERED -> {
                    model.problemText.text = MNString.fromStringRes(R.string.membership_status_questions_unanswered)
                    model.primaryButton.text = MNString.fromStringRes(R.string.membership_status_answer_questions)
                    model.primaryAction = OnboardingActionRunner(model, 20)
                }
            }
            model.problemText.markDirty()
            model.primaryButton.markDirty()
        }
    }
}
