package com.syrino.android.features.drawer.pages

import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/** The drawer's page of the member's networks, one menu row each. */
class SwitcherPageFragment : FullComponentFragment() {

    val networkMenu = ContainerComponent(ContainerModel())

    /** True while the member is being switched to another network. */
    var switching = false

    val drawerHost: MainActivity get() = MBApplication.getMainActivity()

    override fun onSetupComponents() = addBodyComponent(networkMenu)
}
