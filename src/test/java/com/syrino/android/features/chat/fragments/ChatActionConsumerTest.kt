/*
 * Calls ChatActionConsumer(owner, payload, branch).accept(value) directly for many branch numbers
 * on a signed-in MainActivity with the server running. Each case checks the effect a branch has on
 * the objects passed in or on the screen shown. Owner and payload change type from branch to
 * branch, so each case builds the objects that branch is handed. Cases that navigate or reach the
 * server drain the main looper or poll with idleUntil before asserting.
 */
package com.syrino.android.features.chat.fragments

import android.widget.FrameLayout
import bundlenavigation.BundleNavigationAction
import com.syrino.android.app.callbacks.*
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.spaces.*
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.space.*
import com.syrino.android.data.models.User
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.chat.data.*
import com.syrino.android.features.content.shared.data.*
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.data.CommentReplyItem
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.*
import com.syrino.android.features.live.views.fragments.*
import com.syrino.android.features.media.video.players.*
import com.syrino.android.features.payments.PlanAboutLauncher
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.*
import navigationbuilders.NavigationBuilderAction
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper

class ChatActionConsumerTest : OnMainActivity(signedIn = true) {
    /**
     * This flag is set by action when a branch runs it, and resultBranchesRunTheirActions reads
     * it.
     */
    private var ran = false
    private val action = MNAction { ran = true }
    /**
     * A live room for space 2 is shared by the cases, and its conversation is replaced case by
     * case.
     */
    private val room = LiveBroadcastFragment.create(LiveSpaceImpl(SpaceData(id = 2)), false)

    private fun consume(owner: Any?, payload: Any?, branch: Int, value: Any?) = ChatActionConsumer(owner, payload, branch).accept(value)

    @Test
    fun archiveRemovesTheConversation() {
        // Branch 0 archives through the room, and branch 3 archives with the conversation as owner
        // and the list as payload; each uses its own id so each pass checks its own record.
        for ((branch, id) in listOf(0 to 5L, 3 to 6L)) {
            server.put("conversations/$id", """{"id": $id}""")
            room.conversation = Conversation(id, null).also { Conversations.registerConversation(it) }
            // Branch 0 runs with the room on screen, and branch 3 runs with the conversation list
            // on screen.
            val list = ConversationListFragment().also { FragmentNavigator.showFragment(if (branch == 0) room else it) }
            ShadowLooper.idleMainLooper()
            if (branch == 0) consume(room, null, 0, "ARCHIVE") else consume(room.conversation, list, 3, "ARCHIVE")
            // Archiving waits on the server's answer, so the registry is polled until the id is
            // gone.
            assertTrue(idleUntil { Conversations.findConversationById(id) == null })
        }
    }

    @Test
    fun moreMenusOfferTheChoices() {
        room.conversation = Conversation(8, ConversationType.PAIR_CONVERSATION).also {
            it.data = ConversationData(users = listOf(PersonThinData(3, "Bo"), User.current().toPersonThin()))
        }
        // A pair conversation holding another member and the current user offers three menu
        // actions, while a space conversation through branch 6 offers one.
        consume(room, ChatActionConsumer(room, null, 0), 1, null)
        assertEquals(3, shownDialog()!!.actions.size)
        // The first dialog is dismissed so that shownDialog, which looks dialogs up by tag, finds
        // the second one.
        shownDialog()!!.dismiss()
        room.conversation = Conversation(2, ConversationType.SPACE_CONVERSATION)
        consume(room, ConversationSettingsCallback(room), 6, null)
        assertEquals(1, shownDialog()!!.actions.size)
    }

    @Test
    fun searchShowsAndTitleActionsHide() {
        val (list, title) = ConversationListFragment() to TitleModel()
        consume(list, title, 2, null)
        assertTrue(list.isSearchShown && title.isPrimaryRightGone && title.isSecondaryRightGone)
        val participants = LiveSpaceParticipantsFragment()
        consume(participants, title, 21, null)
        assertTrue(participants.searchBarComponent.model.isVisible)
    }

    @Test
    fun newConversationOpensWithTheUserAdded() {
        val data = ConversationData()
        consume(null, mutableListOf<Any>(), 4, data)
        // Branch 4 adds the current user to the new conversation's data, giving a count of 1, and
        // the detail screen opens once the looper runs.
        assertEquals(1, data.memberCount)
        ShadowLooper.idleMainLooper()
        assertTrue(FragmentNavigator.getCurrentFragment() is PairConversationDetailFragment)
    }

    @Test
    fun firstPageEndsLoadingAndViewIsDated() {
        // The room's recycler is given a view before branches 5 and 7 act on it.
        room.mRecyclerComponent.createView(FrameLayout(activity))
        // A first-page PaginationResult through branch 5 ends the room's loading state, and branch
        // 7 then stamps a last-view date above zero.
        consume(room, ComponentAdapter(emptyList()), 5, PaginationResult(true, ComponentAdapter.PaginationDirection.FORWARD, 0))
        assertFalse(room.mIsLoading)
        consume(room, room.mRecyclerComponent, 7, null)
        assertTrue(room.mLastViewDate > 0)
    }

    @Test
    fun resultBranchesRunTheirActions() {
        val button = ButtonModel()
        consume(button, action, 8, null)
        assertTrue(ran)
        var error: CommandError? = null
        // Branch 9 with false hands a CommandError to the payload lambda.
        consume({ }, { e: CommandError -> error = e }, 9, false)
        assertNotNull(error)
        val post = PostFragment.create()
        consume(post, action, 13, true)
        assertTrue(post.mDismissed)
        var refetched = false
        val proxy = ExoPlayerProxy(MNAction { refetched = true })
        // Branch 15 with an error makes the proxy refetch through its MNAction and sets
        // statusState to 900.
        consume(proxy, PlayerRefetchAction(proxy), 15, CommandError("gone"))
        assertTrue(refetched && proxy.statusState == 900)
    }

    @Test
    fun postErrorsAndRepliesReachThePost() {
        val detail = PostDetailFragment().also { it.mLoading = true }
        consume(detail, null, 10, CommandError("No"))
        assertFalse(detail.mLoading)
        assertNotNull(shownDialog())
        consume(CommentModel(Comment(CommentData(id = 4))), detail, 11, null)
        assertEquals(4L, detail.commentDraft.replyToId)
        // Space 9 is cached as a member space so that branch 12, given a post in that space,
        // clears the reply target set by branch 11.
        Spaces.cache(FlexSpaceImpl(SpaceData(id = 9, isMember = true)))
        detail.postDetail = PostDetail(PostCard(PostData(spaceId = 9)))
        consume(detail, CommentReplyItem(), 12, null)
        assertNull(detail.commentDraft.replyToId)
    }

    @Test
    fun buildersGoOnceTheSpaceOrBundleIsIn() {
        val builder = SpaceAboutNavigationBuilder(FlexSpaceImpl(SpaceData(id = 1)))
        // The builder starts on space 1, but the screen opened shows space 10, the value passed
        // in.
        consume(builder, NavigationBuilderAction(builder), 28, FlexSpaceImpl(SpaceData(id = 10)))
        ShadowLooper.idleMainLooper()
        assertEquals(10L, (FragmentNavigator.getCurrentFragment() as AboutFlexSpaceFragment).space.id)
        val bundles = PlanAboutLauncher.forBundle(BundleData())
        // The bundle value carries an associated space, and branch 29 then opens
        // InternalPlanAboutFragment.
        consume(bundles, BundleNavigationAction(bundles), 29, BundleData().also { it.associatedSpace = SpaceData() })
        ShadowLooper.idleMainLooper()
        assertTrue(FragmentNavigator.getCurrentFragment() is InternalPlanAboutFragment)
    }
}
