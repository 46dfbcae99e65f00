package com.syrino.android.features.profile.screens

import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.UserState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileEditFragmentContentTest {
    private val fragment = ProfileEditFragment()

    @Test
    fun modeZeroShowsTheEditorOfTheMember() {
        fragment.viewModel.userState = UserState.Success(User(UserData(firstName = "Ann", lastName = "Lee")), {}, {}, {},
            ScrollTargetState(), GeneratedAboutMeState.Complete)
        assertEquals(listOf("Ann Lee"), SceneTexts.of(ProfileEditFragmentContent(fragment, 0)))
    }

    @Test
    fun otherModesShowTheTitleBar() = assertEquals(listOf("Edit profile"), SceneTexts.of(ProfileEditFragmentContent(fragment, 1)))
}
