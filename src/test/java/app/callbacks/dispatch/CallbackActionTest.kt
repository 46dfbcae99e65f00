/*
 * Runs CallbackAction with a target, a payload, an enabled flag and an index, and checks what each
 * index does to its target. Index 0 turns a space's notifications off and 1 hands a conversation
 * screen to a consumer. Index 3 enters live mode and joins a meeting, and 4 shares a post through
 * a chooser. Two three-argument constructors are also covered: one tags a post drafted in a
 * dialog, the other completes a coursework visit and runs an action.
 */
package app.callbacks.dispatch

import android.content.Intent
import androidx.fragment.app.Fragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.feed.components.coursework.CourseworkCompositeModel
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.ui.components.SwitchModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CallbackActionTest {
    private fun run(target: Any?, payload: Any?, enabled: Boolean, index: Int) = CallbackAction(target, payload, enabled, index).run()

    @Test
    fun case0TurnsTheSpacesNotificationsOff() {
        val fragment = SpaceManagementFragment.create(FlexSpaceImpl(SpaceData(id = 41)))
        // The busy SwitchModel is the target and the fragment is the payload. With enabled false,
        // the space reports notifications off and the current user lists space 41 as disabled.
        run(SwitchModel().also { it.markBusy() }, fragment, false, 0)
        assertFalse(fragment.space.receiveNotifications)
        assertTrue(User.current().isNotificationDisabledForSpace(41))
    }

    @Test
    fun case1HandsOnTheConversationScreen() {
        var opened: Fragment? = null
        val conversation = Conversation(5, ConversationType.SPACE_CONVERSATION)
        // enabled is true here, and the opened screen's input_focused argument comes out true next
        // to the very same Conversation instance.
        run(MNConsumer<Fragment> { opened = it }, conversation, true, 1)
        assertTrue(opened is PairConversationDetailFragment)
        assertSame(conversation, opened!!.requireArguments().getSerializable("conversation"))
        assertEquals(true, opened!!.requireArguments().getSerializable("input_focused"))
    }

    @Test
    fun case2TagsThePostWrittenInADialog() {
        val fragment = PostFragment.create().also { it.openedInDialog.value = true }
        val tag = Tag(8, "Design", "space", "", true)
        // This form takes a flag, the fragment and the tag. The main looper is idled so any posted
        // work lands before the draft is read.
        CallbackAction(false, fragment, tag).run()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(tag), fragment.draft.destination)
    }

    @Test
    fun case3EntersLiveModeAndJoins() {
        val fragment = LiveBroadcastFragment.create(LiveSpaceImpl(SpaceData(id = 2)), false)
        val meeting = ChimeMeetingData()
        run(fragment, meeting, true, 3)
        assertTrue(fragment.liveModeEntered)
        assertSame(meeting, fragment.joinedMeeting)
    }

    @Test
    fun case4SharesThePost() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The chooser's inner EXTRA_INTENT carries title and body joined by a newline, so Hello
        // and World become Hello\nWorld.
        run(activity, PostCard(FeedData(post = PostData(title = "Hello", body = "World"))), false, 4)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("Hello\nWorld", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun otherIndexesCompleteTheVisitAndRunTheAction() {
        var ran = false
        val model = CourseworkCompositeModel(CourseContentTinyData(completionCriteria = listOf("visited")))
        // A pending action is set first so the test can see it cleared afterwards.
        model.pendingAction = MNAction { }
        // This form takes the model, true and an action. Running it marks the visit completed,
        // runs that action and clears pendingAction.
        CallbackAction(model, true, MNAction { ran = true }).run()
        assertTrue(model.visitCompleted && ran)
        assertNull(model.pendingAction)
    }
}
