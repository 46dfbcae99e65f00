package app.ui.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import java.io.Serializable

/**
 * Sets [model] idle again once the work it was busy with ends, whether it succeeded (run, or
 * accept with a result) or failed (accept with the error). [index] tells its call sites apart.
 */
class ButtonResetCallback(val model: BaseComponentModel<*>, val index: Int) : MNAction, MNConsumer<Any?>, Serializable {
    override fun runThrows() {
        model.markIdle()
    }

    override fun acceptThrows(value: Any?) = runThrows()
}
