/*
 * Tests IndexedAction, which runs a navigation or system action chosen by an integer code. The
 * codes are grouped by effect: leaving the shown screen, sending a navigation command to the
 * user's own profile, opening the profile editor at a scroll target, opening a store page and
 * offering calendar sync. Results are read from FragmentNavigator, from the commands that
 * OnMainActivity records, and from the activities Robolectric saw started.
 */
package app.dispatch5

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class IndexedActionTest : OnMainActivity() {
    @Test
    fun backCodesLeaveTheShownScreen() {
        // Both codes start from the same state: the fragment below is remembered, an editor is
        // pushed on top, and once the looper runs the pending pop that same fragment must be
        // current again.
        for (code in listOf(0, 3)) {
            val below = FragmentNavigator.currentFragment
            ProfileEditFragment.create().show()
            IndexedAction(code).runThrows()
            ShadowLooper.idleMainLooper()
            assertSame(below, FragmentNavigator.currentFragment)
        }
    }

    @Test
    fun profileCodesSendTheNavigationToTheOwnProfile() {
        IndexedAction(11).runThrows()
        ShadowLooper.idleMainLooper()
        // single fails unless exactly one command was sent.
        assertTrue(sentCommands.single() is NavigateToProfile)
    }

    @Test
    fun editCodesOpenTheProfileEditorAtTheLocationOrTheNetworksFirstQuestion() {
        IndexedAction(14).runThrows()
        // Code 14 opens the editor scrolled to the location picker.
        assertEquals(ProfileEditScrollTarget.LocationPicker, (FragmentNavigator.currentFragment as ProfileEditFragment).scrollTarget)
        val first = FragmentNavigator.currentFragment
        IndexedAction(20).runThrows()
        val editor = FragmentNavigator.currentFragment as ProfileEditFragment
        // Code 20 opens a new editor rather than reusing the shown one, scrolled to the current
        // network's primary custom field.
        assertNotSame(first, editor)
        assertEquals(ProfileEditScrollTarget.CustomField(Network.current().primaryCustomField.id), editor.scrollTarget)
    }

    @Test
    fun zoomOpensItsStorePage() {
        IndexedAction(18).runThrows()
        // Only the end of the started URL is checked, the package id of the store page.
        assertTrue(shadowOf(activity.application).nextStartedActivity.dataString!!.endsWith("id=us.zoom.videomeetings"))
    }

    @Test
    fun calendarSyncOffersEverythingOrRsvpdEvents() {
        IndexedAction(28).runThrows()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog
        // Code 28 shows a SmallDialog with exactly two choices, and the first one subscribes to
        // all events.
        val choices = dialog.requireView().buttons()
        assertEquals(2, choices.size)
        choices[0].performClick()
        assertTrue(shadowOf(activity.application).nextStartedActivity.dataString!!.endsWith("&events=all"))
        // Code 27 starts the RSVP-only subscription at once, with no dialog and no looper run in
        // between.
        IndexedAction(27).runThrows()
        assertTrue(shadowOf(activity.application).nextStartedActivity.dataString!!.endsWith("&events=rsvp"))
    }
}
