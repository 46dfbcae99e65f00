package legacybuttons

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.LegacyButtonComponent

/** Runs once what a tap on [button] started is done: index 3 makes the button idle again. */
class LegacyButtonCallback(val button: LegacyButtonComponent, val index: Int) : MNAction {
    override fun runThrows() {
        button.model.markIdle()
    }
}
