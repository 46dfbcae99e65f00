package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.utils.DialogUtil

/** A button's request failed (index 2): the button is idle again and the error shows. */
class ButtonModelConsumer(val model: LegacyButtonModel, val caseIndex: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        model.markIdle()
        DialogUtil.showError(value)
    }
}
