package com.syrino.android.features.settings.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

/** The private responses setting: whether members may answer the user privately. */
class SettingsPrivateResponsesFragmentModel(enabled: Boolean = false) {
    val privateResponsesEnabled = MutableStateFlow(enabled)
}
