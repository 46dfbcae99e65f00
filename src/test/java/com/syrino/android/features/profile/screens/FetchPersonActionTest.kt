/*
 * Runs FetchPersonAction against the test server for a stored member and for an unknown id. It
 * checks that the ProfileFragment view model's personState becomes Success with the member's full
 * name, or Error. It also checks that the Success state's edit callback navigates to a
 * ProfileEditFragment carrying the requested scroll target.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class FetchPersonActionTest : OnMainActivity(serving = true) {
    private val fragment = ProfileFragment()

    @Test
    fun theFetchedMemberIsShownAndItsEditOpensTheEditorAtTheTarget() {
        server.put("members/55", """{"id": 55, "first_name": "Grace", "last_name": "Hopper"}""")
        // awaitOnMain starts the suspending action on the Unconfined dispatcher and idles the main
        // looper until it completes, then returns its result.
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
