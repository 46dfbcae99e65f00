package bindings

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator

/** Runs [action] after a step that [kind] picks: 2 closes the screen on top (the quiz that is left). */
class ActionBinder(val action: MNAction, val kind: Int) : MNAction {
    override fun runThrows() {
        if (kind == 2) FragmentNavigator.handleBackPressed()
        action.run()
    }
}
