package com.syrino.android.features.profile.screens

import androidx.compose.runtime.MutableState
import com.syrino.android.data.models.User

/** The profile editor's cover photo change ([mode] 1): the user's new cover photo, then the editor's flag turned on. */
class CoverPhotoCallback(private val user: User, private val state: MutableState<Boolean>, private val mode: Int) : (String) -> Unit {
    override fun invoke(url: String) {
        user.setCoverPhotoUrl(url)
        state.value = true
    }
}
