package com.syrino.android.app.navigation.commands

import android.os.Looper
import com.syrino.android.app.network.CommandError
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
    private val backend = Backend.startServer().apply { put("spaces/5", """{"id": 5, "name": "Five"}""") }

    @After
    fun stop() {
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
