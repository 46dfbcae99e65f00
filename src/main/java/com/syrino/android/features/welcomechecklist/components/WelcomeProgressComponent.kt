/*
 * Pairs the progress panel's model with a component that inflates component_welcome_progress and
 * makes the whole panel one click target.
 */
package com.syrino.android.features.welcomechecklist.components

import android.view.View
import app.debug.clicks.ClickDispatcher
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The welcome checklist's progress panel. */
class WelcomeProgressModel : BaseComponentModel<WelcomeProgressModel>()

/** Shows a [WelcomeProgressModel]. */
class WelcomeProgressComponent(model: WelcomeProgressModel) : BaseComponent<WelcomeProgressComponent, WelcomeProgressModel>(model) {
    override val layoutResource get() = R.layout.component_welcome_progress

    /**
     * The listener is set on the root view, so a tap anywhere on the panel reaches it.
     */
    override fun onInitializeLayout(view: View) = view.setOnClickListener(ClickDispatcher(3))

    companion object
}
