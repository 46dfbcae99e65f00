/*
 * Checks MembershipRefreshAction against the fake server, with one account on network 7 whose
 * token is mapped in the session and with the external onboarding set to its membership-status
 * strategy. Selector 0 signs out, selector 1 restores the membership and moves on to completion,
 * and other selectors re-read the status. Each run waits on the main looper until a button is
 * freed or the strategy changes.
 */
package app.dispatch2

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.ExternalMembershipStatusFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test

class MembershipRefreshActionTest : OnMainActivity(serving = true) {
    /**
     * Set in setup from the account the fake server creates; the sign-out test checks that it no
     * longer works.
     */
    private lateinit var token: String
    /**
     * This handler gives no view context.
     */
    private val handler = object : SubscriptionHandler {
        override val viewContext = null
    }
    private val model = ExternalMembershipStatusFragmentModel(handler)

    @Before
    fun start() {
        token = server.createAccount(7, "ann@example.org", "secret")
        AppSession.currentNetwork = Network.from(NetworkData(7, "Seven"))
        AppSession.mapUserToken(7, token)
        BelroVo.navigator.beginStrategy(BelroVoStrategy.MEMBERSHIP_STATUS)
    }

    // Runs the action, then lets the server's answer arrive.
    private fun run(selector: Int, until: () -> Boolean) {
        MembershipRefreshAction(model, handler, selector).run()
        idleUntil(until)
    }

    @Test
    fun selectorZeroSignsOut() {
        // Waits until the sign-out button stops being busy, then checks that the server dropped
        // the token and the session's token for network 7 was cleared.
        run(0) { !model.signOutButton.isBusy }
        assertFalse(server.isTokenValid(token))
        assertEquals("", AppSession.getUserToken(7))
    }

    @Test
    fun selectorOneRestoresTheMembershipThenCompletes() {
        // Restoring makes the server's membership status "active" and moves onboarding to
        // completion.
        run(1) { !model.restoreMembershipButton.isBusy }
        assertEquals("active", server.get("users/1001")!!.get("membership_status").asString)
        assertEquals(BelroVoStrategy.COMPLETION, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun otherSelectorsRefreshTheStatusOnAPaidNetworkOnly() {
        // The server reports an active status before the refresh runs.
        server.put("users/1001/membership_status", """{"status": "active"}""")
        // On the unpaid network, this constructor's run leaves the strategy unchanged.
        MembershipRefreshAction(handler, model).run()
        assertEquals(BelroVoStrategy.MEMBERSHIP_STATUS, BelroVo.navigator.currentStrategy.type)

        // Once the network is paid, selector 2 reads the active status and moves onboarding to the
        // external gates.
        AppSession.currentNetwork = Network.from(NetworkData(7, "Seven", isPaid = true))
        run(2) { BelroVo.navigator.currentStrategy.type == BelroVoStrategy.EXTERNAL_GATES }
        assertEquals(BelroVoStrategy.EXTERNAL_GATES, BelroVo.navigator.currentStrategy.type)
    }
}
