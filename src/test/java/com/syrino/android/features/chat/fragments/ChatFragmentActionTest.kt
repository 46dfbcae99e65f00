/*
 * Runs ChatFragmentAction(target, argument, id).run() for many ids on a started MainActivity,
 * draining the main looper after each run. Each case checks the effect on the target or argument,
 * such as visibility flags, search terms, busy states, toasts and callbacks. The helpers build the
 * common arguments: a search bar with a term set, a live room for space 3, and an MNAction that
 * counts its runs. Unlike ChatActionConsumerTest, no server runs and no one is signed in.
 */
package com.syrino.android.features.chat.fragments

import app.navigation.actions.BooleanConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.detail.comments.components.CommentPagerModel
import com.syrino.android.features.detail.data.CommentItem
import com.syrino.android.features.feed.screens.CommentAdapter
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.profile.screens.SearchLocationFragment
import com.syrino.android.ui.components.ChildrenHostComponent
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class ChatFragmentActionTest : OnMainActivity() {
    /**
     * The counter holds a count rather than a flag, so a case can assert how many of its runs
     * invoked the action.
     */
    private var ran = 0
    private val action = MNAction { ran++ }
    /**
     * run returns whatever ChatFragmentAction.run returns, only after the looper has been drained
     * so queued UI work has landed.
     */
    private fun run(target: Any?, argument: Any?, id: Int) = ChatFragmentAction(target, argument, id).run().also { ShadowLooper.idleMainLooper() }
    private fun search(term: String) = SearchBarModel().also { it.setSearchTerm(term) }
    private fun live() = LiveBroadcastFragment.create(LiveSpaceImpl(SpaceData(id = 3)), false)

    @Test
    fun case2HidesTheAvatarBarWhileSearching() {
        val fragment = ConversationMemberFragment()
        // Id 2 with a non-empty search term hides the avatar bar.
        run(fragment, search("ann"), 2)
        assertFalse(fragment.avatarBar.model.isVisible)
    }

    @Test
    fun cases5To7RefreshTheFeedAndPost() {
        val feed = MemberFeedFragment()
        run(feed, action, 5)
        assertTrue(feed.feedComponent.model.emptyStateComponent != null)
        run(PostDetailFragment(), action, 6)
        val post = PostDetailFragment()
        val comment = Comment(CommentData(id = 9))
        // The comment is put in the post's item tree first so that id 7 has something to remove.
        post.postDetail.itemTree += CommentItem(comment)
        run(post, comment, 7)
        assertTrue(post.postDetail.itemTree.isEmpty())
        // Ids 5, 6 and 7 together invoke the action twice.
        assertEquals(2, ran)
    }

    @Test
    fun cases8And9SetUpCommentRows() {
        val adapter = CommentAdapter(PostDetailFragment())
        // The pager starts busy so that id 8 can be seen clearing that state.
        val pager = CommentPagerComponent(CommentPagerModel().also { it.markBusy() })
        run(pager, adapter, 8)
        assertFalse(pager.model.isBusy)
        val row = CommentComponent(CommentModel(Comment(CommentData(id = 4))))
        run(adapter, row, 9)
        // Id 9 wires the row's action-bar clicks to the fragment's own touch handler, the very
        // same instance.
        assertSame(adapter.fragment.touchHandler, row.model.onActionBarClickHandler)
    }

    @Test
    fun cases10And26ReportTheComposersUpload() {
        // A video asset makes id 10 show the processing toast for posting.
        val model = ComposerComponentModel().also { it.draftPost.asset = AssetData(contentType = "video/mp4") }
        run(model, PostFragment.create(), 10)
        assertEquals("Your video will be processed after posting.", ShadowToast.getTextOfLatestToast())
        run(model, action, 26)
        // Id 26 sets upload progress to 100 and runs the action once.
        assertEquals(100, model.uploadProgress)
        assertEquals(1, ran)
    }

    @Test
    fun cases11_15And21SetSearchTerms() {
        // An old result is seeded so that id 11 with a new term can be seen clearing the results.
        val location = SearchLocationFragment().also { it.locationLoader.results += com.syrino.android.data.json.LocationData("Old") }
        run(location, search("Paris"), 11)
        assertTrue(location.locationLoader.results.isEmpty())
        val space = LiveSpaceImpl(SpaceData(id = 6))
        val invite = InviteSpeakerFragment.create(space)
        run(invite, search("bo"), 15)
        assertEquals("bo", invite.getSearchableMembers().searchTerm)
        val participants = LiveSpaceParticipantsFragment().also { it.liveSpace = space }
        run(participants, search("al"), 21)
        // Id 21 passes the term to the live space's participant presence rather than keeping it on
        // the fragment.
        assertEquals("al", space.participantPresence.term)
    }

    @Test
    fun case16ConfirmsTheInvitedSpeakers() {
        // The button is marked busy first so that id 16 can be seen releasing it alongside the
        // confirmation toast.
        val button = ButtonGutterModel("invite", MNString.fromString("Invite")).also { it.markBusy() }
        run(button, InviteSpeakerFragment.create(LiveSpaceImpl(SpaceData(id = 6))), 16)
        assertFalse(button.isBusy)
        assertEquals("Speakers invited", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cases19And20SetUpTheLiveRoom() {
        val fragment = live()
        // A child is added so that id 19 can be seen clearing the container.
        fragment.childContainer.addChild(ChildrenHostComponent())
        run(fragment, action, 19)
        assertTrue(fragment.childContainer.childComponents.isEmpty())
        val meeting = ChimeMeetingData()
        run(fragment, meeting, 20)
        assertTrue(fragment.cameraController().isCameraInitialized && fragment.isCameraEnabled)
        // Id 20 starts the camera and keeps this meeting data instance as the joined meeting.
        assertSame(meeting, fragment.joinedMeeting)
    }

    @Test
    fun cases24AndElseHandOnResults() {
        var flag: Boolean? = null
        // Id 24 with no target passes false to the BooleanConsumer.
        run(null, BooleanConsumer { flag = it }, 24)
        assertEquals(false, flag)
        var result: DeepLinkResult? = null
        // Id 99 falls to the else branch, which is expected to hand a DeepLinkResult to an
        // MNConsumer target when given a CommandError.
        run(MNConsumer<DeepLinkResult> { result = it }, CommandError.genericClientError("x"), 99)
        assertTrue(result != null)
    }
}
