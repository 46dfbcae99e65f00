package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import java.io.Serializable

/** Runs once the work a busy button started is done: the button is idle again, whichever [index]. */
class ModelCallback(val model: BaseComponentModel<*>, val index: Int) : MNAction, Serializable {
    override fun runThrows() {
        model.markIdle()
    }
}
