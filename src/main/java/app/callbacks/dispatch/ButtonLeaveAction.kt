package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.utils.DialogUtil

/** A button's request failed: the button takes taps again and the error shows. */
class ButtonLeaveAction(val model: BaseComponentModel<*>, val index: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        model.markIdle()
        DialogUtil.showError(value)
    }
}
