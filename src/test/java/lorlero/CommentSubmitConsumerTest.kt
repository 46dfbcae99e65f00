/*
 * Checks that CommentSubmitConsumer, for every kind, clears the draft's text and reply target and
 * hands the saved CommentData to its callback. Any value that is not CommentData fails with a
 * ClassCastException.
 */
package lorlero

import com.syrino.android.data.json.CommentData
import com.syrino.android.features.content.shared.data.DraftComment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentSubmitConsumerTest {
    @Test
    fun everyKindEmptiesTheDraftAndHandsOnTheSavedComment() {
        // 0 is an edit, 1 a reply, others a root comment: only the log line differs.
        for (kind in listOf(0, 1, 2)) {
            val draft = DraftComment(5L, replyToId = 8L).apply { text = "Nice!" }
            val saved = CommentData(id = 40, postId = 5, body = "Nice!")
            val received = mutableListOf<Any?>()
            CommentSubmitConsumer(draft, { received += it }, kind).acceptThrows(saved)
            assertEquals("", draft.text)
            assertNull(draft.replyToId)
            // single() also checks that the callback ran exactly once.
            assertSame(saved, received.single())
        }
    }

    @Test
    fun anythingButASavedCommentThrows() {
        // Passing a String makes the cast to CommentData fail.
        assertThrows(ClassCastException::class.java) { CommentSubmitConsumer(DraftComment(5L), { }, 2).acceptThrows("saved") }
    }
}
