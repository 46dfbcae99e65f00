/*
 * Tests OnboardingActionRunner, which is built from an ExternalMembershipStatusFragmentModel and
 * an integer selector and either runs one of the model's two actions or moves the BelroVo
 * navigator to another strategy. BelroVo and the session's membership status are process-wide
 * singletons, so start clears both and begins the MEMBERSHIP_STATUS strategy before every test,
 * giving each selector the same starting point. The run helper executes the runner synchronously
 * and reads back the strategy type, and confirmationFor seeds status data before selector 18.
 * Selector 9 fetches over the network, so its test starts a local Backend, activates a real
 * session and waits on the main looper instead of trusting run's return value.
 */
package app.dispatch2

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.models.rest.response.ExternalMembershipStatusData
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.ExternalMembershipStatusFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.server.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingActionRunnerTest {
    /**
     * A SubscriptionHandler with no view context; it is given both to the model and to the session
     * activation in the selector nine test.
     */
    private val handler = object : SubscriptionHandler {
        override val viewContext = null
    }
    private val model = ExternalMembershipStatusFragmentModel(handler)
    /**
     * Holds the name of each action the runner invoked, in call order, so a wrong branch shows up
     * as a missing or different entry.
     */
    private val ran = mutableListOf<String>()

    @Before
    fun start() {
        // Clearing and then beginning MEMBERSHIP_STATUS gives every test one known strategy on the
        // stack; the selector seventeen test's count of exactly one strategy depends on this.
        BelroVo.clear()
        BelroVo.navigator.beginStrategy(BelroVoStrategy.MEMBERSHIP_STATUS)
        AppSession.membershipStatus.clear()
        // Each action only appends its own name, so the list records which of the two branches
        // fired and how often.
        model.primaryAction = MNAction { ran += "primary" }
        model.secondaryAction = MNAction { ran += "secondary" }
    }

    /**
     * runThrows completes before the strategy is read, so the result reflects only the synchronous
     * part of the branch; asynchronous branches need await.
     */
    private fun run(selector: Int): BelroVoStrategy {
        OnboardingActionRunner(model, selector).runThrows()
        return BelroVo.navigator.currentStrategy.type
    }

    /**
     * Stores a bundle with the given nonpaid flag and a single plan as the session's status data,
     * checks that selector 18 switches to PLAN_MODIFICATION, and returns the screen that strategy
     * is on, which tells which confirmation the bundle led to.
     */
    private fun confirmationFor(nonpaid: Boolean, firstPlan: PlanData): BelroVoScreen {
        val bundle = BundleData().apply { this.nonpaid = nonpaid; plans = mutableListOf(firstPlan) }
        AppSession.membershipStatus.statusData = ExternalMembershipStatusData(bundle)
        assertEquals(BelroVoStrategy.PLAN_MODIFICATION, run(18))
        return BelroVo.navigator.currentStrategy.currentScreen
    }

    @Test
    fun selectorsZeroToSevenRunThePrimaryAction() {
        (0..7).forEach { run(it) }
        // Eight runs, one per selector from 0 to 7, must yield eight "primary" entries; any
        // selector in the range that took another path would change the list.
        assertEquals(List(8) { "primary" }, ran)
    }

    @Test
    fun selectorEightModifiesThePlan() = assertEquals(BelroVoStrategy.PLAN_MODIFICATION, run(8))

    @Test
    fun selectorNineFetchesTheStatusAndThenRoutesThroughTheGates() {
        // The finally block stops this server even when an assertion or await fails.
        val backend = Backend.startServer()
        try {
            // Network 7 is served first, since the account created next and the session activation
            // both refer to network id 7.
            backend.put("networks/7", """{"id": 7, "name": "Seven"}""")
            AppSession.initialize(Network.EMPTY)
            val token = backend.createAccount(7, "ann@example.org", "secret", "Ann")
            var session: AppSessionResult? = null
            // Activation reports back through the callback, so the test waits for a result before
            // reading currentUser's id.
            AppSession.activateSessionWithMuat(handler, 7, token) { session = it }
            await { session != null }
            // The status is registered under the signed-in user's id; its bundle is marked
            // nonpaid, which the final assertion reads back after selector 9 fetches it.
            backend.put("users/${AppSession.currentUser.id}/membership_status", """{"bundle": {"nonpaid": true}}""")

            run(9)
            // The switch to EXTERNAL_GATES happens only after the status request returns, so the
            // test waits for it on the main looper.
            await { BelroVo.navigator.currentStrategy.type == BelroVoStrategy.EXTERNAL_GATES }
            assertEquals(true, AppSession.membershipStatus.isNonpaidBundle())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun selectorsTenToTwelveBypassToPaidSignUpThenPlanSelection() {
        (10..12).forEach { assertEquals(BelroVoStrategy.PAID_SIGN_UP, run(it)) }
        // After the last run, the PAID_SIGN_UP strategy has PLAN_SELECTION as its next screen.
        assertEquals(BelroVoScreen.PLAN_SELECTION, BelroVo.navigator.currentStrategy.nextScreen)
    }

    @Test
    fun selectorsThirteenToFifteenAndTwentyOneRunTheSecondaryAction() {
        listOf(13, 14, 15, 21).forEach { run(it) }
        assertEquals(List(4) { "secondary" }, ran)
    }

    @Test
    fun selectorSeventeenFreesTheRestoreButtonAndCompletes() {
        // Setting the busy state first shows that selector 17 clears it, rather than it never
        // having been set.
        model.restoreMembershipButton.markBusy()
        assertEquals(BelroVoStrategy.COMPLETION, run(17))
        assertFalse(model.restoreMembershipButton.isBusy)
        // Completion leaves exactly one strategy on the navigator.
        assertEquals(1, BelroVo.navigator.strategies.size)
    }

    @Test
    fun selectorEighteenConfirmsThroughTheWalletOnlyForATokenGatedPaidBundle() {
        // Only the first case, a paid bundle whose plan is token gated, leads to
        // WALLET_CONFIRMATION; a nonpaid bundle with the same plan, or a paid bundle with a priced
        // plan that is not token gated, both lead to PAYMENT_CONFIRMATION.
        assertEquals(BelroVoScreen.WALLET_CONFIRMATION, confirmationFor(false, PlanData(isTokenGated = true)))
        assertEquals(BelroVoScreen.PAYMENT_CONFIRMATION, confirmationFor(true, PlanData(isTokenGated = true)))
        assertEquals(BelroVoScreen.PAYMENT_CONFIRMATION, confirmationFor(false, PlanData(priceCents = 500)))
    }

    @Test
    fun selectorNineteenGoesToThePaidTail() = assertEquals(BelroVoStrategy.PAID_TAIL, run(19))

    @Test
    fun selectorTwentyAsksThePrivateQuestions() = assertEquals(BelroVoStrategy.PRIVATE_QUESTIONS_AND_APPROVAL, run(20))

    /**
     * Selector 22 lies outside every range the other tests cover and leads to DELETE_ACCOUNT.
     */
    @Test
    fun otherSelectorsDeleteTheAccount() = assertEquals(BelroVoStrategy.DELETE_ACCOUNT, run(22))

    /**
     * Fails the test when OnMainActivity.idleUntil returns false, that is, when the condition
     * never held while the main looper was run.
     */
    private fun await(done: () -> Boolean) = assertTrue(OnMainActivity.idleUntil(done))
}
