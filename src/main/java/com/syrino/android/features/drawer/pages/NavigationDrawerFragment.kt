package com.syrino.android.features.drawer.pages

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity

/** The navigation drawer's page. Minimal: shows its title. */
class NavigationDrawerFragment : MBFragment() {
    override val screenTitle get() = R.string.drawer_header_name

    val drawerHost: MainActivity get() = MBApplication.getMainActivity()
}
