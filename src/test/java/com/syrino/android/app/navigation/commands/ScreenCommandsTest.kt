package com.syrino.android.app.navigation.commands

import android.os.Looper
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenCommandsTest {
    private val backend = Backend.startServer().apply { put("spaces/5", """{"id": 5, "name": "Five"}""") }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun stop() {
        activity.destroy()
        backend.stop()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assert(done()) { "Timed out" }
    }

    @Test
    fun theSpaceIsFetchedAndItsMembersShownOnTheTab() {
        var shown = false
        sendNavigationCommand(NavigateToMembersDirectory(5, SpaceMembersFragment.MemberListType.TOP, successHandler = { shown = true }))
        await { shown }

        val screen = FragmentNavigator.currentFragment as SpaceMembersFragment
        assertEquals(5L, screen.spaceId)
        assertEquals(SpaceMembersFragment.MemberListType.TOP, screen.type)
    }

    @Test
    fun aSpaceThatCantBeFetchedReportsTheError() {
        var error: CommandError? = null
        sendNavigationCommand(NavigateToMembersDirectory(6, errorHandler = { error = it }))
        await { error != null }

        assertEquals(404, error!!.status)
    }

    @Test
    fun personalSettingsShowTheSettingsScreen() {
        var done = false
        sendNavigationCommand(NavigateToPersonalSettings { done = true })
        await { done }

        assertTrue(FragmentNavigator.currentFragment is SettingsRootFragment)
    }
}
