package com.syrino.android.features.profile.models

/**
 * Where the profile editor's "write my about me for me" helper stands: not asked yet, writing,
 * with a suggestion to look at, or done.
 */
sealed class GeneratedAboutMeState {
    /** Not asked yet; [onClick] asks for a suggestion. */
    class Default(val onClick: () -> Unit) : GeneratedAboutMeState()

    object Loading : GeneratedAboutMeState()

    /** A suggestion is ready; [onClick] shows it. */
    class Success(val onClick: () -> Unit) : GeneratedAboutMeState()

    object Complete : GeneratedAboutMeState()
}
