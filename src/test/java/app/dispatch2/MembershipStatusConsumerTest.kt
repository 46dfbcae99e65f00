/*
 * Checks MembershipStatusConsumer, whose selector decides how the accepted value is handled: a
 * membership problem is shown with a primary button that leads to its fix, errors hide loading or
 * free a busy button and show a dialog, a sign-out result frees its button, and other selectors
 * move on to account management. Setup starts the membership-status strategy so that each move can
 * be seen in the navigator.
 */
package app.dispatch2

import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.ExternalMembershipStatusFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class MembershipStatusConsumerTest : OnMainActivity() {
    /**
     * The model's handler gives no view context.
     */
    private val model = ExternalMembershipStatusFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    @Before
    fun start() {
        BelroVo.navigator.beginStrategy(BelroVoStrategy.MEMBERSHIP_STATUS)
    }

    @Test
    fun selectorZeroShowsTheProblemAndPointsThePrimaryButtonAtItsFix() {
        // Selector 0 shows the unanswered-private-questions problem and hides the loading
        // component.
        MembershipStatusConsumer(model, 0).acceptThrows(ExternalMembershipProblem.PRIVATE_QUESTIONS_UNANSWERED)
        assertFalse(model.loadingComponent.isVisible)
        // Clicking the primary button with itself as the argument moves onboarding to the
        // private-questions-and-approval strategy.
        model.primaryButton.onClick!!(model.primaryButton)
        assertEquals(BelroVoStrategy.PRIVATE_QUESTIONS_AND_APPROVAL, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun selectorOneHidesTheLoadingTextAndShowsTheError() {
        // Selector 1 hides the loading component and shows the error in a dialog.
        MembershipStatusConsumer(model, 1).acceptThrows(CommandError("No status"))
        assertFalse(model.loadingComponent.isVisible)
        assertNotNull(shownDialog())
    }

    @Test
    fun selectorTwoFreesTheRestoreButtonAndShowsTheError() {
        model.restoreMembershipButton.markBusy()
        // Selector 2 frees the busy restore button and shows the error.
        MembershipStatusConsumer(model, 2).acceptThrows(CommandError("Not restored"))
        assertFalse(model.restoreMembershipButton.isBusy)
        assertNotNull(shownDialog())
    }

    @Test
    fun selectorThreeFreesTheSignOutButton() {
        model.signOutButton.markBusy()
        // Selector 3 frees the sign-out button and shows no dialog.
        MembershipStatusConsumer(model, 3).acceptThrows(true)
        assertFalse(model.signOutButton.isBusy)
        assertNull(shownDialog())
    }

    @Test
    fun otherSelectorsManageTheAccount() {
        // Selector 4 ignores the Unit value and moves onboarding to account management.
        MembershipStatusConsumer(model, 4).acceptThrows(Unit)
        assertEquals(BelroVoStrategy.ACCOUNT_MANAGEMENT, BelroVo.navigator.currentStrategy.type)
    }
}
