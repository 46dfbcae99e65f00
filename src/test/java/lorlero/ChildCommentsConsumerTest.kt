/*
 * Serves root comments 10 and 20 of post 3, with replies 21 and 22 under comment 20. It then
 * checks that loading comments attaches the replies under comment 20 and records that thread's
 * first and last reply ids. Loading is asynchronous, so the test waits for the thread entry of
 * comment 20.
 */
package lorlero

import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.PostData
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.detail.data.CommentItem
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class ChildCommentsConsumerTest : OnMainActivity(serving = true) {
    @Test
    fun repliesGoUnderTheirCommentAndOpenItsThread() {
        // takeLast(2) turns each path into its id, for example "20/replies/21" into 21.
        listOf("10", "20", "20/replies/21", "20/replies/22").forEach { server.put("posts/3/comments/$it", """{"id": ${it.takeLast(2)}}""") }
        val detail = PostDetail(PostCard(PostData(id = 3)))

        PostDetailFragment().apply { postDetail = detail }.loadComments()

        idleUntil { detail.commentThreads[20] != null }
        assertEquals(listOf(21L, 22L), (detail.itemTree[1] as CommentItem).children.map { it.id })
        // Comment 10 at index 0 gets no replies.
        assertEquals(0, (detail.itemTree[0] as CommentItem).children.size)
        assertEquals(21L to 22L, detail.commentThreads[20]!!.let { it.firstId to it.lastId })
    }
}
