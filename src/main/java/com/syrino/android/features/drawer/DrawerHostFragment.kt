package com.syrino.android.features.drawer

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The screen that holds the navigation drawer. Shows its title. */
class DrawerHostFragment : MBFragment() {
    override val screenTitle get() = R.string.drawer_title
}
