package com.syrino.android.app.navigation.commands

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

class ScreenCommandsTest : OnMainActivity() {
    private val backend = Backend.startServer().apply { put("spaces/5", """{"id": 5, "name": "Five"}""") }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun theSpaceIsFetchedAndItsMembersShownOnTheTab() {
        var shown = false
        sendNavigationCommand(NavigateToMembersDirectory(5, SpaceMembersFragment.MemberListType.TOP, successHandler = { shown = true }))
        assertTrue(idleUntil { shown })

        val screen = FragmentNavigator.currentFragment as SpaceMembersFragment
        assertEquals(5L, screen.spaceId)
        assertEquals(SpaceMembersFragment.MemberListType.TOP, screen.type)
    }

    @Test
    fun aSpaceThatCantBeFetchedReportsTheError() {
        var error: CommandError? = null
        sendNavigationCommand(NavigateToMembersDirectory(6, errorHandler = { error = it }))
        assertTrue(idleUntil { error != null })

        assertEquals(404, error!!.status)
    }

    @Test
    fun personalSettingsShowTheSettingsScreen() {
        var done = false
        sendNavigationCommand(NavigateToPersonalSettings { done = true })
        assertTrue(idleUntil { done })

        assertTrue(FragmentNavigator.currentFragment is SettingsRootFragment)
    }
}
