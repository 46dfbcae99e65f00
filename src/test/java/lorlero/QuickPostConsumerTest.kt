/*
 * Checks how QuickPostConsumer handles a result for a quick-post draft, chosen by the kind number
 * passed third. With kind 0, a post whose draft has no original clears the stored draft and the
 * draft's content. An edit instead writes the result into the original card and leaves storage
 * untouched. Either way, the result reaches the wrapped consumer. With kind 1, an error is shown
 * as a toast and withheld while the draft has content, and is passed on unchanged when it has
 * none.
 */
package lorlero

import android.os.Looper
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.Tag
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.media.data.FileInfo
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.models.utils.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class QuickPostConsumerTest : OnMainActivity() {
    /**
     * JUnit builds a new test instance for each method, so each test starts with an empty list.
     */
    private val results = mutableListOf<Any?>()
    private val consumer = MNConsumer<Any?> { results += it }
    /**
     * Evaluated on each call, so the key is read only after start() has run AppSession.initialize.
     */
    private val key = { SharedPrefsConfig.getDraftPostKey(true) }

    @Before
    fun start() {
        shadowOf(Looper.getMainLooper()).idle()
        AppSession.initialize(Network.from(NetworkData(7, "Seven")))
        // Seeds a non-empty stored draft, so an assertion can tell a draft cleared to "" from one
        // left as stored.
        SharedPrefUtil.putString(key(), "{}")
    }

    /**
     * Gives each draft text and a tag, so the kind-0 test can see the consumer empty it.
     */
    private fun draft() = DraftQuickPost.create().apply {
        updateContent("Hello")
        addTag(Tag(9, "Nine", "space", "", true))
    }

    @Test
    fun kind0ANewPostDropsTheStoredDraft() {
        val draft = draft()
        val created = PostData(id = 5, body = "Hello")

        QuickPostConsumer(draft, consumer, 0).accept(created)

        assertEquals("", SharedPrefUtil.getString(key()))
        assertFalse(draft.hasContent())
        assertSame(created, results.single())
    }

    @Test
    fun kind0AnEditUpdatesTheOriginalAndKeepsTheStoredDraft() {
        val original = PostCard(PostData(id = 5, body = "Hi"))
        val draft = draft().apply { originalPost = original }
        val edited = PostData(id = 5, body = "Hello")

        QuickPostConsumer(draft, consumer, 0).accept(edited)

        assertSame(edited, original.post)
        assertEquals("{}", SharedPrefUtil.getString(key()))
        assertSame(edited, results.single())
    }

    @Test
    fun otherKindsWarnAndGoOnWhenTheDraftHasContent() {
        // A pending file on top of the text; this test expects the draft to count as having
        // content.
        val draft = draft().apply { pendingFile = FileInfo("image/png", "file:///a.png") }

        QuickPostConsumer(draft, consumer, 1).accept(CommandError.genericClientError("upload"))

        // The expected text is looked up by resource id, so the check does not depend on the
        // string's wording.
        assertEquals(TechDebt.resolveString(2131952161), ToastUtil.activePopup!!.text)
        assertTrue(results.isEmpty())
    }

    @Test
    fun otherKindsHandTheErrorOnWithoutContent() {
        val error = CommandError.genericClientError("upload")

        QuickPostConsumer(DraftQuickPost.create(), consumer, 1).accept(error)

        // An empty draft gets no toast, and the error object itself is what gets passed on.
        assertNull(ToastUtil.activePopup)
        assertSame(error, results.single())
    }
}
