package com.syrino.android.features.profile.screens

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class FetchPersonActionTest : OnMainActivity() {
    private val backend = Backend.startServer()
    private val fragment = ProfileFragment()

    @After
    fun stop() = backend.stop()

    @Test
    fun theFetchedMemberIsShownAndItsEditOpensTheEditorAtTheTarget() {
        backend.put("members/55", """{"id": 55, "first_name": "Grace", "last_name": "Hopper"}""")
        ProfileBackend.awaitOnMain { FetchPersonAction(fragment, 55)() }
        val state = fragment.viewModel.personState as PersonState.Success
        assertEquals("Grace Hopper", state.person.fullName)
        state.onEditClick(ProfileEditScrollTarget.LocationPicker)
        ShadowLooper.idleMainLooper()
        assertEquals(ProfileEditScrollTarget.LocationPicker, (FragmentNavigator.currentFragment as ProfileEditFragment).scrollTarget)
    }

    @Test
    fun anUnknownMemberGivesTheError() {
        ProfileBackend.awaitOnMain { FetchPersonAction(fragment, 56)() }
        assertTrue(fragment.viewModel.personState is PersonState.Error)
    }
}
