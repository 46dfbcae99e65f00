package com.syrino.android.features.profile.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The screen that asks the member to introduce themselves. Shows its title. */
class AddIntroFragment : MBFragment() {
    override val screenTitle get() = R.string.add_intro_title
}
