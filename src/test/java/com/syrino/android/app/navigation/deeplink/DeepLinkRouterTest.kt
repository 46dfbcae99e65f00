/*
 * Sends links through DeepLinkManager.handleLink on a started MainActivity with the server
 * running. Each case then checks the screen FragmentNavigator shows, the activity started, or the
 * DeepLinkResult reported. Every link goes through open, which records results from the callback,
 * waits for a new one and then drains the main looper before anything is asserted. A signed-in
 * user is set before each case, and aLinkWaitsForTheUserToSignIn alone clears it to see the link
 * held in pendingContext until process is called.
 */
package com.syrino.android.app.navigation.deeplink

import android.os.Looper
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.ui.screens.AnnouncementFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Links go through DeepLinkManager as MainActivity hands them on.
class DeepLinkRouterTest : OnMainActivity(serving = true)
{
    /**
     * Results are appended in the order handleLink reports them, so a case can compare the whole
     * list with the expected results at its end.
     */
    private val results = mutableListOf<DeepLinkResult>()

    private fun open(link: String)
    {
        // Counting from the current size lets open be called several times in one case, with each
        // call waiting for at least one more result.
        val before = results.size
        DeepLinkManager.handleLink(link, false, { results += it })
        // Fetches answer on another thread: wait for the link's result.
        idleUntil { results.size > before }
        // A second drain runs whatever the link queued on the main thread after reporting, so the
        // current fragment is settled before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun start()
    {
        // A user with an id counts as signed in here, unlike User.empty() in
        // aLinkWaitsForTheUserToSignIn, so links are routed at once instead of being held.
        AppSession.currentUser = User.from(UserData(id = 5))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsLinksOpenTheirScreens()
    {
        open("syrino://spaces/1/app-settings")
        assertTrue(FragmentNavigator.currentFragment is SettingsRootFragment)
        open("syrino://spaces/1/app-settings/purchase-summary")
        assertTrue(FragmentNavigator.currentFragment is SettingsPurchasesFragment)
        open("https://app.example/spaces/1/current_user/saved_posts")
        assertTrue(FragmentNavigator.currentFragment is SavedPostsFragment)
        assertEquals(List(3) { DeepLinkResult.success() }, results)
    }

    @Test
    fun anAnnouncementIsFetchedAndShownOrItsFailureReported()
    {
        // Only announcement 4 is put on the server, so the second link, to 9, fails its fetch and
        // reports HANDLER_ERROR after the first link's SUCCESS.
        server.put("announcements/4", """{"id": 4, "title": "News"}""")
        open("syrino://spaces/1/announcements/4")
        assertEquals("News", (FragmentNavigator.currentFragment as AnnouncementFragment).announcement.title)

        open("syrino://spaces/1/announcements/9")
        assertEquals(listOf(DeepLinkResult.Status.SUCCESS, DeepLinkResult.Status.HANDLER_ERROR), results.map { it.status })
    }

    @Test
    fun aBundleLinkOpensItsPlans()
    {
        server.put("bundles/3", """{"id": 3, "name": "Gold", "price_cents": 500}""")
        open("syrino://spaces/1/bundles/3")
        assertEquals(3L, (FragmentNavigator.currentFragment as InternalPlanAboutFragment).getBundle().id)
    }

    @Test
    fun aWebBundleLinkOfAPaidBundleOpensInTheBrowser()
    {
        // This is the same bundle as in aBundleLinkOpensItsPlans, and only the link form differs:
        // the web link goes to an outside activity carrying its unchanged URL instead of opening
        // InternalPlanAboutFragment.
        server.put("bundles/3", """{"id": 3, "name": "Gold", "price_cents": 500}""")
        open("https://app.example/spaces/1/bundles/3")
        assertEquals("https://app.example/spaces/1/bundles/3", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun aLinkWaitsForTheUserToSignIn()
    {
        AppSession.currentUser = User.empty()
        open("syrino://spaces/1/app-settings")
        // With no one signed in, the link is held rather than failed, so no result is reported
        // yet.
        assertTrue(results.isEmpty())

        AppSession.currentUser = User.from(UserData(id = 5))
        // Once a user is set, process is called by hand on the kept context, which is then
        // cleared, and the settings screen opens.
        DeepLinkManager.process(DeepLinkManager.pendingContext!!)
        assertNull(DeepLinkManager.pendingContext)
        assertTrue(FragmentNavigator.currentFragment is SettingsRootFragment)
    }

    @Test
    fun aNetworkLinkHandsItsInviteToExternalOnboarding()
    {
        BelroVo.navigator.beginStrategy(BelroVoStrategy.ACCOUNT_MANAGEMENT)
        // The deferred link is set to the same link beforehand, and handling that link is expected
        // to clear it.
        DeepLinkManager.deferredLink = "syrino://spaces/1"
        open("syrino://spaces/1")
        assertNull(DeepLinkManager.deferredLink)
        assertEquals("", BelroVo.userCredentials.inviteToken)
        assertEquals(listOf(DeepLinkResult.success()), results)
        // BelroVo holds shared state, so it is cleared here as well as in the base class's setup
        // and teardown.
        BelroVo.clear()
    }
}
