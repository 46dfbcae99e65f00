/*
 * Serves one lazily built console view as the fragment's view. When the view is created again, the
 * same EditText and the text in it are reused.
 */
package com.syrino.android.features.debug.console.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.debug.clicks.ClickDispatcher
import com.syrino.android.features.debug.console.views.ConsoleView
import com.syrino.android.ui.fragments.MBFragment

/** The debug console screen: its view is the console. */
class DebugConsoleFragment : MBFragment() {

    val console: ConsoleView by lazy { ConsoleView(requireContext()).apply { setOnClickListener(ClickDispatcher(0)) } }

    /**
     * The console may still sit in an old parent. It is detached first, because Android refuses to
     * add a view that already has a parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        console.also { (it.parent as? ViewGroup)?.removeView(it) }
}
