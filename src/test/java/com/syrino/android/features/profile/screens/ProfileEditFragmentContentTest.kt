package com.syrino.android.features.profile.screens

import androidx.compose.ui.platform.ComposeView
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.models.User
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileEditFragmentContentTest : OnMainActivity() {
    private val fragment = ProfileEditFragment()

    @Test
    fun modeZeroShowsTheEditorOfTheMember() {
        User.current().userData.apply { firstName = "Ann"; lastName = "Lee" }
        assertEquals(listOf("Ann Lee"), (shown(fragment).view as ComposeView).texts)
    }

    @Test
    fun otherModesShowTheTitleBar() = assertEquals(listOf("Edit profile"), SceneTexts.of(ProfileEditFragmentContent(fragment, 1)))
}
