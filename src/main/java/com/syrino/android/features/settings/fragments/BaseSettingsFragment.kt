package com.syrino.android.features.settings.fragments

import com.syrino.android.ui.fragments.MBFragment

/** Base of the settings screens. */
abstract class BaseSettingsFragment : MBFragment() {
    /** A tap on the screen's title leaves the screen. */
    open fun onTitleTextClicked() = close()
}
