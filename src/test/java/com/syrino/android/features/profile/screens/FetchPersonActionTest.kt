package com.syrino.android.features.profile.screens

import com.syrino.android.features.profile.models.PersonState
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchPersonActionTest {
    private val backend = Backend.startServer()
    private val fragment = ProfileFragment()

    @After
    fun stop() = backend.stop()

    @Test
    fun theFetchedMemberIsShown() {
        backend.put("members/55", """{"id": 55, "first_name": "Grace", "last_name": "Hopper"}""")
        ProfileBackend.awaitOnMain { FetchPersonAction(fragment, 55)() }
        assertEquals("Grace Hopper", (fragment.viewModel.personState as PersonState.Success).person.fullName)
    }

    @Test
    fun anUnknownMemberGivesTheError() {
        ProfileBackend.awaitOnMain { FetchPersonAction(fragment, 56)() }
        assertTrue(fragment.viewModel.personState is PersonState.Error)
    }
}
