package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A button's request went through: the button is idle again. */
class ModelSuccessHandler(val model: BaseComponentModel<*>, val index: Int) : MNAction {
    override fun runThrows() = model.markIdle()
}
