/*
 * Builds MainActivity with Robolectric in three cases. The first covers a plain start and
 * teardown, checking the application's main-activity reference, the onboarding start screen and
 * the drawer's texts. The second starts from a view intent with a stored session and checks the
 * landing screen and the link's screen. The third checks that activity results reach the Facebook
 * callback manager.
 */
package com.syrino.android.contexts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.screens.GlobalFeedFragment
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.start.AppHost
import com.syrino.server.Backend
import android.os.Looper
import com.syrino.android.app.models.spaces.api.Network
import com.facebook.CallbackManagerImpl
import com.syrino.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsAsTheApplicationsMainActivityAndOpensTheDrawer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.application is MBApplication)
        assertSame(activity, MBApplication.getMainActivity())
        assertFalse(activity.isDrawerOpen())
        // Nothing is stored: the visitor's start offers the onboarding's choices.
        assertTrue("Join the event" in (FragmentNavigator.currentFragment!!.view as ComposeView).texts)

        activity.openDrawer(false)
        // The main looper is drained so that what openDrawer queued has run before the drawer
        // fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Network.current().name, "Syrino", "About this network", "Settings"), (activity.supportFragmentManager.findFragmentById(R.id.drawer)!!.view as ComposeView).texts)

        controller.destroy()
        // Destroying the activity clears the application's reference, the same one checked with
        // assertSame after setup.
        assertFalse(MBApplication.isMainActivityInitialized())
    }

    @Test
    fun aStoredSessionIsRestoredAtStartThenTheLandingPicksTheFirstScreenAndAWaitingLinkOpensOnIt() {
        // The server goes to AppHost.returningMember before the activity is built, and blanking
        // the user afterwards leaves MainActivity to restore the session from what is stored.
        val backend = Backend.startServer().also { AppHost.returningMember(it) }
        AppSession.currentUser = User.empty() // as at a process start
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syrino://spaces/7/feed"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        // Landing runs after setup, and the link's feed is expected on top of the home container.
        AppHost.land()
        val home = FragmentNavigator.mainFragment!!.homeContainer!!
        assertTrue(AppSession.isLoggedIn && home.currentChildFragment is GlobalFeedFragment)

        // Popping the link's screen shows FlexSpaceFragment, the first screen the landing picked
        // beneath it.
        home.childFragmentManager.popBackStackImmediate()
        assertTrue(home.currentChildFragment is FlexSpaceFragment)
        backend.stop().also { controller.destroy() }
    }

    @Test
    fun handsActivityResultsToTheFacebookCallbackManager() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var received: Int? = null
        (activity.callbackManager as CallbackManagerImpl).registerCallback(64206) { resultCode, _ -> received = resultCode; true }
        val login = Intent("com.facebook.LOGIN")
        activity.startActivityForResult(login, 64206)
        // receiveResult delivers RESULT_OK as if the started activity had returned, and
        // MainActivity is expected to pass it on to callbackManager.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, received)
    }
}
