/*
 * PendingRunnable wraps a target, a value and a kind, and run acts on the target according to the
 * kind. Each test builds one target and checks the effect. The cases cover: dropping a value from
 * a media controller's impl.k, scrolling a post detail list, setting a side sheet state, switching
 * the composer toolbar's suggestion adapter, applying an audio focus change, and passing on a font
 * failure reason or a flush reason. Robolectric supplies the application context used to build
 * every target.
 */
package app.bridge2

import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioFocusController
import com.google.android.material.sidesheet.SideSheetBehavior
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.composer.toolbar.ComposerToolbarComponent
import com.syrino.android.features.feed.screens.PostDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.FlushNotifier

@RunWith(RobolectricTestRunner::class)
class PendingRunnableTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun releasedCommandIsNoLongerPending() {
        val impl = MediaController(context, SessionToken(1, 0, 0, "p", null, Bundle())).impl
        // After run with value 3, only 4 remains in impl.k.
        impl.k.addAll(listOf(3, 4))
        PendingRunnable(impl, 3, 0).run()
        assertEquals(setOf(4), impl.k)
    }

    @Test
    fun postDetailScrollsOnlyToAnExistingRow() {
        val fragment = PostDetailFragment()
        fragment.recyclerLayout.createView(FrameLayout(context))
        val scrolledTo = mutableListOf<Int>()
        // The layout manager is replaced, so smoothScrollToPosition only records the requested
        // positions.
        fragment.recyclerLayout.recycler.layoutManager = object : LinearLayoutManager(context) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                scrolledTo += position
            }
        }
        fragment.recyclerAdapter.items.addAll(listOf("a", "b"))
        // With two rows, position 5 does not exist and is skipped. Position 1 is scrolled to.
        PendingRunnable(fragment, 5).run()
        PendingRunnable(fragment, 1).run()
        assertEquals(listOf(1), scrolledTo)
    }

    @Test
    fun sideSheetMovesToTheState() {
        val behavior = SideSheetBehavior<FrameLayout>()
        behavior.setView(FrameLayout(context))
        // The view is set first, so the behavior has something to move to the expanded state.
        PendingRunnable(behavior, SideSheetBehavior.STATE_EXPANDED, 2).run()
        assertEquals(SideSheetBehavior.STATE_EXPANDED, behavior.state)
    }

    @Test
    fun toolbarSearchesHashtagsBeforeMentions() {
        val toolbar = ComposerToolbarComponent()
        toolbar.createView(FrameLayout(context))
        toolbar.model.draftPost.suggestionsQuery.keywords = "kot"
        toolbar.model.mentionsToggled = true
        // With only mentions toggled, kind 3 installs a MentionMemberAdapter and gives it the
        // query's keywords.
        PendingRunnable(toolbar, 0, 3).run()
        assertTrue(toolbar.binding.suggestionsRecycler.adapter is MentionMemberAdapter)
        assertEquals("kot", toolbar.mentionAdapterLazy.value.keywords)
        toolbar.model.hashtagsToggled = true
        // Once hashtags are toggled as well, the hashtag adapter is installed, so hashtags are
        // checked before mentions.
        PendingRunnable(toolbar, 0, 3).run()
        assertSame(toolbar.hashtagAdapter, toolbar.binding.suggestionsRecycler.adapter)
        assertEquals("kot", toolbar.hashtagAdapter.query)
    }

    @Test
    fun focusChangesReachThePlayerAndTheState() {
        val commands = mutableListOf<Int>()
        val controller = AudioFocusController(context.getSystemService(AudioManager::class.java)) { commands += it }
        // run applies one change through the controller's focusChangeHandler and returns the
        // resulting focusState.
        val run = { change: Int -> PendingRunnable(controller.focusChangeHandler, change, 4).run(); controller.focusState }
        // Traced: -3 gives state 4, -2 gives 3, -1 gives 1, and 1 gives 2. 7 leaves the state at
        // 2. Across these calls the player receives commands 0, -1 and 1, in that order.
        assertEquals(4, run(-3))
        assertEquals(3, run(-2))
        assertEquals(1, run(-1))
        assertEquals(2, run(1))
        assertEquals(2, run(7))
        assertEquals(listOf(0, -1, 1), commands)
    }

    @Test
    fun fontFailureAndFlushAreHandedOn() {
        var reason = 0
        // Kind 5 passes its value -3 to onFontRetrievalFailed as the reason.
        PendingRunnable(object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) {}
            override fun onFontRetrievalFailed(r: Int) { reason = r }
        }, -3, 5).run()
        assertEquals(-3, reason)
        val notifier = FlushNotifier()
        // With no registration set, this first flush run changes nothing. Only the run after
        // registering delivers reason 2.
        PendingRunnable(notifier, 2, 6).run()
        notifier.registration = FlushNotifier.Registration { reason = it }
        PendingRunnable(notifier, 2, 6).run()
        assertEquals(2, reason)
    }
}
