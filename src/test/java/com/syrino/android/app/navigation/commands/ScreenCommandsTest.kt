/*
 * Sends navigation commands through the main activity and checks which screen each one leaves on
 * top. Space commands fetch the space from a local fake backend, seeded with space 5, before they
 * open their screen. The tests wait with idleUntil for a success or error handler, or for the top
 * fragment to change. One case taps the navigation drawer's members row twice and checks that only
 * one command is sent and that the drawer closes.
 */
package com.syrino.android.app.navigation.commands

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.onboarding.StartupTaskLambda
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.space.FeatureData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.course.screens.TableOfContentsFragment
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.feed.screens.GlobalFeedFragment
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ScreenCommandsTest : OnMainActivity() {
    /**
     * Started per test instance, so each test gets its own server that serves space 5.
     */
    private val backend = Backend.startServer().apply { put("spaces/5", """{"id": 5, "name": "Five"}""") }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun theSpaceIsFetchedAndItsMembersShownOnTheTab() {
        var shown = false
        // successHandler fires once the screen is shown, and TOP is the list type the screen must
        // keep.
        sendNavigationCommand(NavigateToMembersDirectory(5, SpaceMembersFragment.MemberListType.TOP, successHandler = { shown = true }))
        // idleUntil returns whether the condition came true, so a timeout fails the assert.
        assertTrue(idleUntil { shown })

        val screen = FragmentNavigator.currentFragment as SpaceMembersFragment
        assertEquals(5L, screen.spaceId)
        assertEquals(SpaceMembersFragment.MemberListType.TOP, screen.type)
    }

    @Test
    fun theDrawersMembersRowOpensTheDirectoryOnce() {
        // The only feature given is members, and single() below needs the drawer to list exactly
        // one row.
        AppSession.currentNetwork = Network.from(NetworkData(7, features = listOf(FeatureData("members"))))
        backend.put("spaces/7", """{"id": 7}""")
        // Served so the directory's loader has exactly one member to count.
        backend.put("spaces/7/members/2", "{}")
        // StartupTaskLambda(16) is expected to return the drawer view model factory, and create
        // builds the model with empty extras.
        val drawer = (StartupTaskLambda(16)() as NavigationDrawerViewModel.Factory).create(NavigationDrawerViewModel::class, CreationExtras.Empty)
        // The drawer is opened first so the check below can see the row's action close it.
        activity.openDrawer(false)
        // The second tap comes while the first one's action runs.
        repeat(2) { drawer.state.value.rows.single().onClick() }
        // A loader count of 1 shows that the directory opened and loaded once.
        assertTrue(idleUntil { (FragmentNavigator.currentFragment as? SpaceMembersFragment)?.membersLoader?.count == 1 })
        // Two taps must still send one command and leave the drawer closed.
        assertEquals(listOf(1, false), listOf(sentCommands.size, activity.isDrawerOpen()))
    }

    @Test
    fun aSpaceThatCantBeFetchedReportsTheError() {
        var error: CommandError? = null
        sendNavigationCommand(NavigateToMembersDirectory(6, errorHandler = { error = it }))
        assertTrue(idleUntil { error != null })

        // Space 6 is not served, so the fetch fails with 404.
        assertEquals(404, error!!.status)
    }

    @Test
    fun personalSettingsShowTheSettingsScreen() {
        var done = false
        sendNavigationCommand(NavigateToPersonalSettings { done = true })
        assertTrue(idleUntil { done })

        assertTrue(FragmentNavigator.currentFragment is SettingsRootFragment)
    }

    /**
     * Sends a command and returns the top fragment once it is no longer the one seen before. The
     * identity check !== also catches a new instance of the same class.
     */
    private fun top(command: NavigationCommand) = FragmentNavigator.currentFragment.let { before ->
        sendNavigationCommand(command)
        idleUntil { FragmentNavigator.currentFragment !== before }
        FragmentNavigator.currentFragment
    }

    @Test
    fun fetchedSpacesShowTheirDiscoveryManagementOrContentsScreenAndAMemberTheirProfile() {
        assertEquals(5L, (top(NavigateToDiscovery(5)) as DiscoveryFragment).space.id)
        assertEquals("Five", (top(NavigateToSpaceManagementSettings(5, {})) as SpaceManagementFragment).space.name)
        assertEquals(5L, (top(NavigateToTableOfContents(5)) as TableOfContentsFragment).space.id)
        // A profile needs no fetched space, and its user id travels in the fragment arguments
        // under user_id.
        assertEquals(9L, top(NavigateToProfile(9))!!.requireArguments().getLong("user_id"))
    }

    @Test
    fun theNetworksFeedAndEventsOpenInTheHomeContainerAndItsDiscoveryOverIt() {
        AppSession.currentNetwork = Network.from(NetworkData(7, "Seven"))
        // Feed and events commands for the current network replace the home container's child
        // instead of the top fragment, so this helper idles the looper and reads that child.
        val home = { command: NavigationCommand ->
            sendNavigationCommand(command)
            shadowOf(Looper.getMainLooper()).idle()
            FragmentNavigator.mainFragment!!.homeContainer!!.currentChildFragment
        }
        assertTrue(home(NavigateToFeed(7)) is GlobalFeedFragment)
        assertEquals("past", (home(NavigateToEvents(7, "past")) as EventsFragment).tab)
        // Discovery for the network opens as the top fragment, so top is used instead of home.
        val discovery = top(NavigateToSpace(7, feature = OwnableSpaceFeature.DISCOVERY)) as DiscoveryFragment
        assertEquals(7L, discovery.space.id)
        (discovery.view as ViewGroup).getChildAt(1).performClick()
        assertEquals(LiveBroadcastActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
