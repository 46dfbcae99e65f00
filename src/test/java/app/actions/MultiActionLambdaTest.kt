/*
 * Tests MultiActionLambda, a one-argument function picked by a target and an index, under
 * Robolectric with only the application context. The branches covered fill views or semantics, act
 * as predicates over map entries, handle the collapsing toolbar's scroll, delay a state on the
 * sending screen, answer a wallet session, and pass a network event on to spaces.
 */
package app.actions

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import com.squareup.moshi.Moshi
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.features.NetworkEventImpl
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.gamification.data.StreakDayData
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListSendingFragment
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceModel
import com.syrino.android.features.web3.connection.walletconnect.session.WcSession
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarState
import com.syrino.android.ui.views.CustomTextView
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.walletconnect.Session
import org.walletconnect.impls.FileWCSessionStore

@RunWith(RobolectricTestRunner::class)
class MultiActionLambdaTest {
    /**
     * The application context is enough to create the text views used below.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun viewBranchesShowTheTargetsValues() {
        val location = CustomTextView(context)
        // The HTML tags are expected to be stripped, leaving only "Lisbon" as the view's text.
        MultiActionLambda(MemberData(location = "<b>Lisbon</b>"), 3)(location)
        val status = CustomTextView(context)
        MultiActionLambda(MembershipStatusAtAGlanceComponent(MembershipStatusAtAGlanceModel("Active")), 24)(status)
        val semantics = SemanticsConfiguration()
        // A credited streak day gets the "Streak Day Credited" test tag in the semantics.
        MultiActionLambda(StreakDayData(credited = true), 8)(semantics)

        assertEquals("Lisbon", location.text.toString())
        assertEquals("Active", status.text.toString())
        assertEquals("Streak Day Credited", semantics[SemanticsProperties.TestTag])
    }

    @Test
    fun filterBranchesKeepOnlyNewKeys() {
        // Key 1 already has an answer, so an entry with key 1 counts as old.
        val access = ExternalRequestAccess().apply { answers[1L] = "yes" }

        // Index 7 answers false for key 1, which is already answered, whatever the entry's value.
        assertEquals(false, MultiActionLambda(access, 7)(mapOf(1L to "no").entries.first()))
        // Index 25 answers true for key 2, which has no answer yet.
        assertEquals(true, MultiActionLambda(access, 25)(mapOf(2L to "no").entries.first()))
    }

    @Test
    fun toolbarTakesTheClampedScrollAndKeepsTheFraction() {
        // The toolbar can shrink by at most 50 px, from 100 to its minimum of 50.
        val toolbar = CollapsingToolbarState(100).apply { minHeight = 50 }

        // A scroll of -70 is clamped to the 50 px left above the minimum, so only -50 is consumed
        // and returned.
        assertEquals(-50f, MultiActionLambda(toolbar, 1)(-70f))
        assertEquals(50, toolbar.height)
        // 0.4 px is reported as consumed but is too small to change the whole-pixel height. The
        // 0.4 stays in nestedScrollDelta.
        assertEquals(0.4f, MultiActionLambda(toolbar, 1)(0.4f))
        assertEquals(50, toolbar.height)
        assertEquals(0.4f, toolbar.nestedScrollDelta, 1e-6f)
    }

    @Test
    fun sendingScreenSaysSentTwoSecondsLater() {
        val fragment = ExternalNetworkListSendingFragment()
        MultiActionLambda(fragment, 9)(false)
        // After the call with true, the sent state is expected to appear exactly 2000 ms later.
        MultiActionLambda(fragment, 9)(true)

        // At 1999 ms the sent state must not show yet; one more millisecond must show it.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS)
        assertFalse(fragment.showsSent)
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        assertTrue(fragment.showsSent)
    }

    @Test
    fun walletAnswerUpdatesTheSessionAndTellsItsCallbacks() {
        // A file-backed session store on a temporary file that is deleted when the JVM exits.
        val store = FileWCSessionStore(File.createTempFile("wcs", ".json").apply { deleteOnExit() }, Moshi.Builder().build())
        val session = WcSession("t", store)
        val heard = mutableListOf<Session.Status>()
        session.callbacks += object : Session.Callback {
            override fun onStatus(status: Session.Status) { heard += status }
            override fun onMethodCall(call: Session.MethodCall) {}
        }
        // chainId is the Double 1.0, as a parsed JSON number would be; the session is expected to
        // keep it as the Long 1.
        val answer = mapOf("approved" to true, "chainId" to 1.0, "accounts" to listOf("0xa"), "peerId" to "p")
        MultiActionLambda(session, 18)(Session.MethodCall.Response(1, answer))
        // An answer without approval is expected to end in an Error status.
        MultiActionLambda(session, 18)(Session.MethodCall.Response(2, mapOf("chainId" to 5.0)))

        assertEquals(listOf("0xa") to 1L, session.accounts to session.chainId)
        // The store is expected to have saved chainId as the Long 1, so the approved state is
        // persisted.
        assertEquals(1L, store.load("t")!!["chainId"])
        assertEquals(Session.Status.Approved, heard[0])
        assertTrue(heard[1] is Session.Status.Error)
    }

    @Test
    fun eventOfANetworkClearsNewEventsOnlyOnOtherSpaces() {
        val own = FlexSpaceImpl(SpaceData(id = 4, hasNewEvents = true))
        val other = FlexSpaceImpl(SpaceData(id = 5, hasNewEvents = true))
        // The event belongs to network 4 and carries false. Each space is passed through index 26
        // in turn.
        listOf(own, other).forEach { MultiActionLambda(NetworkEventImpl(4, false), 26)(it) }

        // Space 4 is the event's own space and keeps its new events; only space 5 is cleared.
        assertTrue(own.eventFeature.hasNewEvents)
        assertFalse(other.eventFeature.hasNewEvents)
    }
}
