/*
 * Checks that ActionDispatcher, built from a target, a payload, an integer branch and an extra
 * argument, carries out the effect chosen by the branch when run. Each test builds real app
 * objects, runs one or more branches and then reads the state they change: the current fragment,
 * the signed-in user's data, fake-server records, dialogs or item lists. Many branches call back
 * through the shared action, so tests count its runs in `ran`. Branches that wait on a server
 * answer are checked with idleUntil, which keeps the main looper going until the condition holds.
 */
package app.dispatch

import com.syrino.android.app.callbacks.*
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.json.finance.*
import com.syrino.android.data.json.space.*
import com.syrino.android.data.json.webui.JSMenuItemData
import com.syrino.android.data.models.*
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.features.about.screens.*
import com.syrino.android.features.carousel.adapters.*
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragmentModel
import com.syrino.android.features.content.shared.data.*
import com.syrino.android.features.debug.bugreporter.data.BugReport
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.data.*
import com.syrino.android.features.feed.models.*
import com.syrino.android.features.feed.screens.*
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.screens.ExternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.ChainedExecutor
import com.syrino.android.ui.components.*
import com.syrino.android.ui.dialogs.*
import kotlin.jvm.internal.Ref
import org.junit.Assert.*
import org.junit.Test

class ActionDispatcherTest : OnMainActivity(signedIn = true) {
    /**
     * JUnit 4 makes a new test instance for each test, so every test starts counting from zero.
     */
    private var ran = 0
    private val action = MNAction { ran++ }

    /**
     * Argument order is target, payload, branch, extra, matching the dispatcher's constructor.
     */
    private fun run(target: Any?, payload: Any?, branch: Int, extra: Any?) = ActionDispatcher(target, payload, branch, extra).run()
    /**
     * Every comment built here passes 5 as its second value, the same number as the posts these
     * tests build.
     */
    private fun comment(id: Long, replyTo: Long? = null, replies: Int = 0) = Comment(CommentData(id, 5, replyTo, replyCount = replies))
    /**
     * Reads user 1001's purchased-bundle record from the fake server; the tests treat a null
     * answer as "not bought".
     */
    private fun bought(bundleId: Long) = server.get("users/1001/purchased_bundles/$bundleId")

    @Test
    fun aboutScreensOpenMembers() {
        run("Hosts", AboutFlexSpaceFragment(), 0, MemberQueryOptions("hosts"))
        assertTrue(FragmentNavigator.getCurrentFragment() is GeneralMembersListFragment)
    }

    @Test
    fun cardsTakeAnswersAndDeletions() {
        // Branch 2 stores the poll answer in the current user's data, keyed by the card's post id
        // 5.
        run(PollCard(FeedData(5, "post", PostData(id = 5))), AnswerData(choiceIds = listOf(2)), 2, action)
        assertEquals(listOf(2L), AppSession.currentUser.userData.pollAnswers[5]?.choiceIds)
        val card = PostCard(PostData(id = 5, commentCount = 10, rootCommentCount = 3))
        // Branch 3 deletes a root comment with 3 replies, so commentCount drops by 4, from 10 to
        // 6, and rootCommentCount drops by 1, from 3 to 2.
        run(card, comment(1, replies = 3), 3, action)
        assertEquals(6 to 2, card.post.commentCount to card.post.rootCommentCount)
        // Each of the two branches above ran the action once.
        assertEquals(2, ran)
    }

    @Test
    fun reportWaitsForAttachments() {
        var got: Any? = null
        // A nonzero count in the IntRef holds the report back from the consumer. With the default
        // count of zero, the second run passes it on.
        run(Ref.IntRef().apply { element = 1 }, MNConsumer<BugReport> { got = it }, 4, BugReport())
        assertNull(got)
        run(Ref.IntRef(), MNConsumer<BugReport> { got = it }, 4, BugReport())
        assertNotNull(got)
    }

    @Test
    fun plansAreBought() {
        // Branch 5 buys the bundle held in the onboarding credentials, so bundle 3 is placed there
        // first.
        BelroVo.userCredentials.bundle = BundleData().apply { bundleId = 3 }
        run(ExternalNonpaidPlanBuyFragmentModel(SettingsPlanFragment()), SettingsPlanFragment(), 5, action)
        assertTrue(idleUntil { ran == 1 && bought(3) != null })
        // Branch 16 instead buys the bundle given to the internal model, here bundle 4.
        run(InternalNonpaidPlanBuyFragmentModel(BundleData().apply { bundleId = 4 }), SettingsPlanFragment(), 16, action)
        assertTrue(idleUntil { ran == 2 && bought(4) != null })
        // Branch 6 gives purchased bundle 5 the plan id 8 from the subscription, showing a loading
        // dialog while the request runs.
        run(SettingsPlanFragment(), PurchasedBundleData(bundleId = 5), 6, SubscriptionData(plan = PlanData(id = 8)))
        // The dialog is already up before the server has answered.
        assertTrue(LoadingDialog.isShowing)
        assertTrue(idleUntil { !LoadingDialog.isShowing && bought(5)?.get("plan_id")?.asLong == 8L })
        val button = LegacyButtonModel().apply { markBusy() }
        // Branch 7 keeps the busy button busy until bundle 6 has been bought.
        run(SettingsPlanFragment.create(PurchasedBundleData(id = 6)), PlanData(id = 8), 7, button)
        assertTrue(idleUntil { !button.isBusy && bought(6) != null })
    }

    @Test
    fun promptLeavesAdCard() {
        val card = AdvertisementCard(FeedData(prompts = mutableListOf(PromptData(1), PromptData(2))))
        // Branch 8 removes the chosen prompt, id 1, from the card, leaving only prompt 2.
        run(AdvertisementCardAdapter(card), PromptData(1), 8, AdvertisementCardAdapter.ViewHolder(android.widget.TextView(activity)))
        assertEquals(listOf(2L), card.getPrompts().map { it.id })
    }

    @Test
    fun commentDeletedAndRepliedTo() {
        // The fake server must hold comment 1 on post 5 before the delete request can succeed.
        server.put("posts/5/comments/1", """{"id": 1}""")
        val fragment = PostDetailFragment()
        fragment.postDetail.itemTree += CommentItem(comment(1))
        // Branch 18 deletes the comment; the tree empties only once the server has answered.
        run(fragment, CommentModel(comment(1)), 18, CommentAdapter(fragment))
        assertTrue(idleUntil { fragment.postDetail.itemTree.isEmpty() })
        // Branch 17 points the fragment's draft at the comment being replied to, id 1.
        run(fragment, comment(2, replyTo = 1), 17, comment(1))
        assertEquals(1L, fragment.commentDraft.replyToId)
    }

    @Test
    fun menuChooserAndChain() {
        val clicked = Ref.BooleanRef()
        var id: String? = null
        // Branch 20 marks the menu item clicked and hands its id, "share", to the consumer.
        run(JSMenuItemData("share", "Share"), clicked, 20, MNConsumer<String> { id = it })
        assertTrue(clicked.element && id == "share")
        // The executor holds one task, and its index is set past it before branch 22 runs.
        val executor = ChainedExecutor().apply { addTask { done, _ -> done.run() }; taskIndex.set(1) }
        run(executor, action, 22, MNConsumer<Any?> { })
        assertTrue(executor.tasks.isEmpty() && ran == 1)
    }

    @Test
    fun movedPostGiftProfileAndReplyRow() {
        // The feed for space 6 is fetched before the move, so the same instance can be checked
        // afterwards.
        val target = Feed.instanceFor(6)
        // Branch 23 moves post 5 into space 6 and marks that space's feed stale.
        run(action, MovePostFragmentModel(5), 23, Tag(6, "Six", "space", "", false))
        assertTrue(target.isStale)
        val me = Person(1, "Ann", "", "")
        // Branch 24 previews another person (id 2) from user 1. The gift dialog only shows up
        // after the looper idles.
        run(me, me.copy(id = 2), 24, ProfilePreviewDialog(null))
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("SendGiftDialog"))
        // Branch 25 runs the given lambda and also shows a toast.
        run(ProfileEditFragmentModel(), ProfileEditFragment(), 25, { ran++ })
        assertTrue(ran == 2 && ToastUtil.activePopup != null)
        val detail = PostDetail(PostCard(PostData(id = 5)))
        // Branch 26 adds the reply as the detail's only item, a CommentReplyItem.
        run(detail, comment(2, replyTo = 1), 26, action)
        assertTrue(detail.itemTree.single() is CommentReplyItem)
    }
}
