/*
 * Maps AppAction ids to their effects in the main activity: system settings intents, onboarding
 * exit, held navigation, coachmark preferences, screens shown and navigation commands. run
 * executes an id, idles the main looper so fragment transactions commit, and returns the
 * navigator's current fragment. startedBy instead returns the next activity intent recorded by
 * Robolectric.
 */
package live.actions

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.NetworkImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.ui.fragments.MBFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AppActionTest : OnMainActivity() {
    @After
    fun stop() {
    }

    private fun run(id: Int): MBFragment? {
        AppAction(id).run()
        // Without this idle, posted fragment transactions would not have committed and the old
        // fragment would still be current.
        shadowOf(Looper.getMainLooper()).idle()
        return FragmentNavigator.currentFragment
    }

    private fun startedBy(id: Int): Intent? {
        AppAction(id).run()
        // nextStartedActivity removes the intent it returns, so each call in a loop sees the
        // intent started by its own id.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun settingsIdsOpenTheSystemSettings() {
        // Ids 0, 15 and 18 all open the app details page, while 23 opens the notification
        // settings.
        for (id in listOf(0, 15, 18)) assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, startedBy(id)?.action)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, startedBy(23)?.action)
    }

    @Test
    fun ids3And4EndOnboardingAsCompleted() {
        for (id in listOf(3, 4)) {
            var status: InternalOnboardingResultStatus? = null
            // The exit callback is replaced for each id, so status reflects only that id's run.
            InternalOnboarding.onInternalOnboardingExitResults = { s, _ -> status = s }
            AppAction(id).run()
            assertEquals(InternalOnboardingResultStatus.COMPLETED, status)
        }
    }

    @Test
    fun id5RunsTheHeldNavigation() {
        var ran = false
        // Id 5 must run this queued action.
        FragmentNavigator.pendingActions.add(MNAction { ran = true })
        AppAction(5).run()
        assertTrue(ran)
    }

    @Test
    fun id8PressesBackOnlyOnTheChecklist() {
        CameraFragment.createForExistingUser(false).show()
        val top = SavedPostsFragment.create().also { it.show() }
        // The saved posts screen is on top, not a checklist, so id 8 must not press back and that
        // screen stays current.
        assertEquals(top, run(8))
    }

    @Test
    fun ids9And11MarkTheirCoachmarksShown() {
        AppAction(9).run()
        AppAction(11).run()
        assertTrue(SharedPrefUtil.getBoolean("pref_bottom_bar_post_tab_pulse", false))
        assertTrue(SharedPrefUtil.getBoolean("pref_bottom_bar_profile_tab_pulse", false))
    }

    @Test
    fun id12OpensOneSearchOfTheCurrentSpace() {
        Spaces.currentSpace.value = FlexSpaceImpl(SpaceData(id = 5))
        val search = run(12)
        assertTrue(search is SearchFragment)
        // A second id 12 returns the same SearchFragment instead of stacking another one.
        assertEquals(search, run(12))
    }

    @Test
    fun ids13And27GoToTheProfile() {
        run(13)
        run(27)
        // Each of the two ids sends one NavigateToProfile command, counted from the sent commands.
        assertEquals(2, sentCommands.count { it is NavigateToProfile })
    }

    @Test
    fun id14OpensTheCameraOnceItsPermissionIsGranted() {
        // Without the camera permission, id 14 does not open the camera; after the grant it does.
        assertTrue(run(14) !is CameraFragment)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(run(14) is CameraFragment)
    }

    @Test
    fun screenIdsOpenTheirScreens() {
        // Four ids share the notification settings screen.
        for (id in listOf(19, 21, 22, 24)) assertTrue(run(id) is SettingsNotificationsFragment)
        assertTrue(run(20) is SavedPostsFragment)
        assertTrue(run(25) is EventsFragment)
    }

    @Test
    fun otherIdsInviteToTheNetwork() {
        // A network session with id 7 gives the fallback id 99 a network to invite to, and the
        // invite goes out through a chooser intent.
        AppSession.initialize(NetworkImpl(NetworkData(id = 7)))
        assertEquals(Intent.ACTION_CHOOSER, startedBy(99)?.action)
    }
}
