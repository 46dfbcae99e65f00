/*
 * Runs LiveBroadcastAction ids against a shown LiveBroadcastFragment for live space 2, which the
 * test server reports as transmitting. Before each test the fragment is shown, the main looper
 * idled, and a callback records every property id the live space notifies. The tests group ids by
 * effect: joining the meeting, leaving on a canceled setup, declining or accepting a stage invite,
 * refreshing, a finished broadcast and errors.
 */
package live.actions

import android.Manifest
import android.content.pm.ActivityInfo
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.fragments.ReadyToGoInviteeFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class LiveBroadcastActionTest : OnMainActivity(signedIn = true) {
    private lateinit var fragment: LiveBroadcastFragment
    private val notified = mutableListOf<Int>()

    @Before
    fun showTheRoom() {
        server.put("live_spaces/2", """{"id": 2, "transmitting": true}""")
        fragment = LiveBroadcastFragment.create(LiveSpaceImpl(SpaceData(id = 2)), false).also {
            FragmentNavigator.showFragment(it)
            ShadowLooper.idleMainLooper()
        }
        // Collects each notified property id for the refresh test.
        fragment.viewModel.liveSpace.addOnPropertyChangedCallback { notified += it }
    }

    private fun run(id: Int) = LiveBroadcastAction(fragment, id).run()

    @Test
    fun meetingDataIsTakenInChargeAndRetryEnds() {
        val meeting = ChimeMeetingData()
        fragment.viewModel.chimeMeetingData = meeting
        fragment.isRetrying = true
        run(0)
        // Id 0 takes the view model's meeting data as the joined meeting and ends retrying.
        assertSame(meeting, fragment.joinedMeeting)
        assertFalse(fragment.isRetrying)
    }

    @Test
    fun cancelingTheSetupLeavesTheRoom() {
        // Each id cancels the setup of a fresh room shown above the base fragment, and leaving it
        // must make the base fragment current again.
        for (id in listOf(1, 6, 7, 11, 12, 13, 17)) {
            val room = LiveBroadcastFragment.create(LiveSpaceImpl(SpaceData(id = 2)), false)
            FragmentNavigator.showFragment(room)
            ShadowLooper.idleMainLooper()
            LiveBroadcastAction(room, id).run()
            ShadowLooper.idleMainLooper()
            assertSame(fragment, FragmentNavigator.getCurrentFragment())
        }
    }

    @Test
    fun setupJoinsTheStageOrShowsTheError() {
        run(2)
        // The stage join finishes asynchronously, so the test polls until isSpeaker turns true.
        idleUntil { fragment.viewModel.isSpeaker }
        assertTrue(fragment.viewModel.isCameraInitialized && fragment.viewModel.isSpeaker)
        // A live space built from empty SpaceData makes the second setup fail with an error
        // dialog.
        fragment.viewModel.liveSpace = LiveSpaceImpl(SpaceData())
        run(2)
        assertTrue(shownDialog() != null)
    }

    @Test
    fun declinesOfTheInviteKeepTheViewer() {
        for (id in listOf(3, 16, 18)) {
            // Both flags are set before each id, so every id must clear both.
            fragment.viewModel.isSpeaker = true
            fragment.isDialoging = true
            run(id)
            assertFalse(fragment.viewModel.isSpeaker || fragment.isDialoging)
        }
        assertNotNull(fragment.navItemTapConsumer)
        // After declining, the orientation is released to unspecified and a nav item tap consumer
        // is set.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }

    @Test
    fun acceptedInviteAsksPermissionsThenConfirms() {
        fragment.isDialoging = true
        // Without camera and microphone permissions, id 4 only ends the dialog. Once both are
        // granted it opens the invitee confirm screen and locks portrait.
        run(4)
        assertFalse(fragment.isDialoging)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        run(4)
        ShadowLooper.idleMainLooper()
        assertTrue(FragmentNavigator.getCurrentFragment() is ReadyToGoInviteeFragment)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun refreshReNotifiesATransmittingSpace() {
        run(5)
        // Id 5 fetches space 2 again, and the space notifies property id 2 once with no other
        // notification.
        idleUntil { 2 in notified }
        assertEquals(listOf(2), notified)
    }

    @Test
    fun endedBroadcastClearsItsDataAndShowsTheError() {
        fragment.viewModel.chimeMeetingData = ChimeMeetingData()
        fragment.isFinishPending = true
        // Id 8 clears the pending finish and the meeting data, then shows an error.
        run(8)
        assertFalse(fragment.isFinishPending)
        assertNull(fragment.viewModel.chimeMeetingData)
        assertTrue(shownDialog() != null)
    }

    @Test
    fun casterCreatesTheRoomAndJoins() {
        // The space has a name but no id, so it is not yet valid. Id 9 creates it on the server
        // and then joins the stage.
        fragment.viewModel.liveSpace = LiveSpaceImpl(SpaceData(name = "Live"))
        run(9)
        idleUntil { fragment.viewModel.isSpeaker }
        assertTrue(fragment.viewModel.liveSpace.isValid)
    }

    @Test
    fun errorIdShowsTheError() {
        run(10)
        assertTrue(shownDialog() != null)
    }
}
