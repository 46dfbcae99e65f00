/*
 * Checks follow, unfollow, block and unblock in UserRelationAction for person 1001 against the
 * test server. run waits until the consumer holds the given total number of answers. Because
 * reported is never cleared, later calls within one test pass the running total. Blocking first
 * shows a SmallDialog, which is found by its fragment tag.
 */
package feed.menu

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.models.Person
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class UserRelationActionTest : OnMainActivity(signedIn = true) {
    private val reported = mutableListOf<Any?>()
    private val person = Person(1001, "Bob", "", "")

    // Runs the action and waits until the callback has heard as many answers as expected.
    private fun run(action: Int, answers: Int = 1) {
        UserRelationAction(person, MNConsumer { reported += it }, action).run()
        waitFor(answers)
    }

    private fun waitFor(answers: Int) {
        ShadowLooper.idleMainLooper()
        idleUntil { reported.size >= answers }
    }

    /**
     * Returns null when no dialog with that tag is shown.
     */
    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog?

    @Test
    fun followAndUnfollowAreSentAndReported() {
        run(UserRelationAction.ACTION_FOLLOW)
        assertNotNull(server.get("users/1001/following/1001"))
        // The count is 2 because reported already holds the follow answer.
        run(UserRelationAction.ACTION_UNFOLLOW, 2)
        assertNull(server.get("users/1001/following/1001"))
        // Follow and unfollow both report "FOLLOW".
        assertEquals(listOf("FOLLOW", "FOLLOW"), reported)
    }

    @Test
    fun blockingAsksFirstThenStalesTheFeedsAndUnblockingUndoesIt() {
        val feed = Feed.instanceFor(7)
        // A count of 0 makes run return at once, while the confirmation dialog waits.
        run(UserRelationAction.ACTION_BLOCK, 0)
        // gutters[0] cancels, so nothing is sent or reported.
        dialog()!!.gutters[0].action!!.run()
        assertTrue(reported.isEmpty())
        run(UserRelationAction.ACTION_BLOCK, 0)
        dialog()!!.gutters[1].action!!.run()
        waitFor(1)
        assertNotNull(server.get("users/1001/blacklist/1001"))
        // Feed 7 was created before the block, and the block marks it stale.
        assertTrue(feed.isStale)
        run(UserRelationAction.ACTION_UNBLOCK, 2)
        assertNull(server.get("users/1001/blacklist/1001"))
        assertEquals(listOf("BLOCK", "BLOCK"), reported)
    }
}
