package com.syrino.android.features.webui

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.webui.screens.WebFragment

/** Opens web UI pages in the app. */
object WebUiLauncher {
    /** Shows [navigator]'s page; returns the request id that its result comes back under. */
    @JvmStatic
    fun show(navigator: WebUiNavigator): Int = FragmentNavigator.showFragmentForResult(WebFragment.create(navigator))
}
