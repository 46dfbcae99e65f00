package views

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.views.IconWithTextView

/** Runs once what a tap on [component] started is done: index 0 hides its icon's spinner. */
class ViewComponentCallback(val component: ViewComponent, val index: Int) : MNAction {
    override fun runThrows() {
        (component.wrappedView as IconWithTextView).hideSpinner()
    }
}
