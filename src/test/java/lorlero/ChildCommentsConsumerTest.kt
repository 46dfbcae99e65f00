package lorlero

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PostData
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.detail.data.CommentItem
import com.syrino.android.features.feed.models.PostCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChildCommentsConsumerTest {
    @Test
    fun repliesGoUnderTheirCommentAndOpenItsThread() {
        val detail = PostDetail(PostCard(PostData(id = 3)))
        detail.itemTree += CommentItem(Comment(CommentData(id = 10, postId = 3)))
        detail.itemTree += CommentItem(Comment(CommentData(id = 20, postId = 3)))
        var done = 0
        val replies = ListData(mutableListOf(CommentData(id = 21, replyToId = 20), CommentData(id = 22, replyToId = 20)))

        ChildCommentsConsumer(detail, 20, 1, MNAction { done++ }).accept(replies)

        assertEquals(listOf(21L, 22L), (detail.itemTree[1] as CommentItem).children.map { it.id })
        assertEquals(0, (detail.itemTree[0] as CommentItem).children.size)
        assertEquals(21L to 22L, detail.commentThreads[20]!!.let { it.firstId to it.lastId })
        assertEquals(1, done)
    }
}
