/*
 * Checks what CommentDeleteAction does to a PostDetail for post 50, and to the user's commented
 * mark, when a comment at a position in the item tree is deleted. Before each test the user is id
 * 1 and is marked as having commented on post 50. The completion callback counts its calls, so
 * each test can see that the action finished.
 */
package lorlero

import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.detail.data.CommentItem
import com.syrino.android.features.detail.data.CommentPagerItem
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentDeleteActionTest {
    /**
     * The handler has no view context and always reports an active subscription.
     */
    private val handler = object : SubscriptionHandler {
        override val viewContext: android.content.Context? = null
        override val isSubscriptionActive = true
    }
    private val detail = PostDetail(PostCard(PostData(id = 50)))
    private var completed = 0

    @Before
    fun signIn() {
        User.current().userData.id = 1
        User.current().toggleCommentedOnPost(50, true)
    }

    /**
     * Every comment belongs to post 50; replyTo links a reply to its parent comment.
     */
    private fun comment(id: Long, creator: Long, replyTo: Long? = null) =
        Comment(CommentData(id, 50, replyTo, creator = PersonTinyData(creator)))

    private fun delete(comment: Comment, position: Int) =
        CommentDeleteAction(comment, detail, position, handler) { completed++ }.run()

    @Test
    fun deletingTheUsersLastRootCommentDropsItsRowAndTheCommentedMark() {
        val mine = comment(10, creator = 1)
        detail.itemTree += listOf(CommentItem(mine), CommentItem(comment(11, creator = 2)))

        delete(mine, 0)

        assertEquals(listOf(11L), detail.itemTree.map { it.id })
        // Comment 11 is by user 2, so removing comment 10 leaves the user no comment and the mark
        // is cleared.
        assertFalse(User.current().hasCommentedOnPost(50))
        assertEquals(1, completed)
    }

    @Test
    fun deletingTheOnlyReplyOfAThreadDropsTheThread() {
        val reply = comment(21, creator = 1, replyTo = 20)
        val parent = CommentItem(comment(20, creator = 1)).apply { children += CommentItem(reply) }
        detail.itemTree += listOf(parent, CommentItem(comment(22, creator = 2)))
        // Thread 20 runs from 21 to 21, so reply 21 is its only reply.
        detail.commentThreads[20] = PostDetail.CommentThread(21, 21)

        // Position 1 is the reply's place, right after its parent at 0.
        delete(reply, 1)

        assertTrue(parent.children.isEmpty())
        assertFalse(20L in detail.commentThreads)
        // Parent 20 is still the user's, so the mark stays.
        assertTrue(User.current().hasCommentedOnPost(50))
        assertEquals(1, completed)
    }

    @Test
    fun withMoreCommentsToPageTheUserIsRefreshedBeforeCompleting() {
        val backend = ChatBackend.start()
        val mine = comment(10, creator = 1)
        // With a pager row after the comment, the user is refreshed from the backend before
        // completion. That is why ChatBackend is started and the test waits on the main thread
        // until completed changes.
        detail.itemTree += listOf(CommentItem(mine), CommentPagerItem(10))
        try {
            delete(mine, 0)
            ChatBackend.awaitOnMain { while (completed == 0) kotlinx.coroutines.delay(5) }
        } finally {
            // The backend is stopped even if the wait fails.
            backend.stop()
        }
        // Only the pager row, whose id is 10, remains.
        assertEquals(listOf(10L), detail.itemTree.map { it.id })
        assertTrue(User.current().hasCommentedOnPost(50))
    }
}
