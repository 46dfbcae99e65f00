package com.syrino.android.features.profile.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget

/**
 * The scroll target that the profile editor still has to reach. Once the screen has scrolled to
 * it, [onScrolled] clears it, so it is reached only once.
 */
class ScrollTargetState(target: ProfileEditScrollTarget = ProfileEditScrollTarget.None) {

    var target: ProfileEditScrollTarget by mutableStateOf(target)
        private set

    fun onScrolled() {
        target = ProfileEditScrollTarget.None
    }
}
