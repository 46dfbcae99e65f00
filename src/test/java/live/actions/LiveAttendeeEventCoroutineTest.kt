/*
 * Feeds attendee events to LiveAttendeeEventCoroutine for a LiveBroadcastFragment in space 40
 * whose own attendee id is "me", then checks dialogs, debug log entries, navigation and the
 * speaker tiles. receive runs the coroutine to completion, then idles the main looper so that
 * posted dialogs and fragment changes take effect. The fragment is built on first use.
 */
package live.actions

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.live.api.LiveSpaceAttendeeDemotedEvent
import com.syrino.android.features.live.api.LiveSpaceAttendeeJoinedEvent
import com.syrino.android.features.live.api.LiveSpaceAttendeeLeftEvent
import com.syrino.android.features.live.api.LiveSpaceAttendeePromotedEvent
import com.syrino.android.features.live.api.LiveSpaceAttendeeSelfDemotedEvent
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.logging.LivestreamDebugLog
import com.syrino.android.features.live.logging.body.RealtimePromotionAcknowledgmentBody
import com.syrino.android.features.live.viewmodels.LiveBroadcastFragmentModel
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.ui.dialogs.SmallDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LiveAttendeeEventCoroutineTest : OnMainActivity() {
    /**
     * The conversation and view model are set before the fragment is shown, and idling commits the
     * show before any event arrives.
     */
    private val fragment by lazy {
        LiveBroadcastFragment().apply {
            conversation = Conversation(40, ConversationType.SPACE_CONVERSATION)
            viewModel = LiveBroadcastFragmentModel(LiveSpaceImpl(SpaceData(id = 40))).apply { attendeeId = "me" }
            FragmentNavigator.showFragment(this)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun receive(event: com.syrino.android.app.events.Event) {
        runBlocking { LiveAttendeeEventCoroutine(fragment).run(event) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the title of the most recently added SmallDialog, or null when none is shown.
     */
    private fun dialogTitle(): String? = (activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().lastOrNull())?.title?.get()

    /**
     * The default space 40 matches the fragment; passing another space gives an event from a
     * different room.
     */
    private fun attendee(id: String, speaker: Boolean, space: Long = 40) = LiveAttendeeData(attendeeId = id, liveSpaceId = space, name = id, isSpeaker = speaker)

    @Test
    fun theUsersPromotionIsLoggedAndAsksThemToSpeak() {
        // Only the promotion of "me" should prompt. The last logged acknowledgment carries that
        // promotion's uuid "u1", and the dialog names the promoter.
        receive(LiveSpaceAttendeePromotedEvent("other", "Ann", "u0"))
        receive(LiveSpaceAttendeePromotedEvent("me", "Ann", "u1"))

        val logged = LivestreamDebugLog.recent.map { it.body }.filterIsInstance<RealtimePromotionAcknowledgmentBody>()
        assertEquals("u1", logged.last().realtimeMessageUuid)
        assertEquals("Ann invited you to speak", dialogTitle())
        assertTrue(fragment.isDialoging)
    }

    @Test
    fun aDemotedViewerIsToldTheInvitationIsWithdrawn() {
        // isSpeaker starts false, so for a viewer a demotion only withdraws the invitation.
        receive(LiveSpaceAttendeeDemotedEvent("me", "Bob"))
        assertEquals("Bob withdrew your invitation to speak", dialogTitle())
    }

    @Test
    fun aDemotedSpeakerIsToldAndLeaves() {
        // As a speaker, the same event gets a different title and the room screen is left.
        fragment.viewModel.isSpeaker = true
        receive(LiveSpaceAttendeeDemotedEvent("me", "Bob"))
        assertEquals("Bob moved you off the stage", dialogTitle())
        assertNotSame(fragment, FragmentNavigator.currentFragment)
    }

    @Test
    fun leavingTheStageElsewhereLeavesTheRoom() {
        receive(LiveSpaceAttendeeSelfDemotedEvent("me"))
        assertNotSame(fragment, FragmentNavigator.currentFragment)
    }

    @Test
    fun theStageFollowsSpeakersJoiningAndLeavingThisRoom() {
        // Trace: a and b join room 40 as speakers; c is in room 41 and ignored; a rejoining as a
        // non-speaker leaves the stage; b leaving room 41 is ignored. That leaves only b, and b
        // leaving room 40 empties the stage.
        receive(LiveSpaceAttendeeJoinedEvent(attendee("a", speaker = true)))
        receive(LiveSpaceAttendeeJoinedEvent(attendee("b", speaker = true)))
        receive(LiveSpaceAttendeeJoinedEvent(attendee("c", speaker = true, space = 41)))
        receive(LiveSpaceAttendeeJoinedEvent(attendee("a", speaker = false)))
        receive(LiveSpaceAttendeeLeftEvent(attendee("b", speaker = true, space = 41)))
        assertEquals(listOf("b"), fragment.speakerAdapter!!.tiles.map { it.attendeeId })
        receive(LiveSpaceAttendeeLeftEvent(attendee("b", speaker = true)))
        assertEquals(emptyList<String>(), fragment.speakerAdapter!!.tiles)
    }

    @Test
    fun theDockIsBuiltAgainForTheUsersRole() {
        // The dock is the third child of the root layout, and its first child is the leave button.
        val dockButton = { ((fragment.view as LinearLayout).getChildAt(2) as LinearLayout).getChildAt(0) as Button }
        assertEquals("Leave", dockButton().text)
        fragment.viewModel.isSpeaker = true
        // Consumer kinds 0 and 1 rebuild the dock after a role change, and the label follows
        // isSpeaker.
        LiveBroadcastConsumer(fragment, 0).accept(null)
        assertEquals("Leave stage", dockButton().text)
        fragment.viewModel.isSpeaker = false
        LiveBroadcastConsumer(fragment, 1).accept(null)
        assertEquals("Leave", dockButton().text)
    }

    @Test
    fun eventsAfterTheScreenIsGoneAreDropped() {
        fragment.close()
        shadowOf(Looper.getMainLooper()).idle()
        // The log size is taken after the screen closed, so an event that is dropped adds no
        // entry.
        val logged = LivestreamDebugLog.recent.size
        runBlocking { LiveAttendeeEventCoroutine(fragment).run(LiveSpaceAttendeePromotedEvent("me", "Ann", "u2")) }
        assertEquals(logged, LivestreamDebugLog.recent.size)
    }
}
