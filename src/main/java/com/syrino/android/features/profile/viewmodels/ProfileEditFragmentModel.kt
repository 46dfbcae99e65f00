package com.syrino.android.features.profile.viewmodels

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.syrino.android.features.profile.models.UserState

/** What the profile editor shows (the member and their controls, once loaded) and where it is scrolled. */
class ProfileEditFragmentModel : ViewModel() {

    var userState: UserState by mutableStateOf(UserState.Loading)

    val scrollState = ScrollState(0)

    /** The request id of the "about me" suggestions screen shown for a result (-1 for none). */
    var suggestionRequest = -1

    /** The AI interaction whose suggestion filled the profile, while one did. */
    var aiInteractionId: String? = null
}
