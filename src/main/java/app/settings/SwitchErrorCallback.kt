package app.settings

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.utils.DialogUtil

/** A switch's change was refused: the switch goes back to how it was and the error shows. */
class SwitchErrorCallback(val model: SwitchModel, val toggled: Boolean, val index: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        model.isToggled = !toggled
        model.markIdle()
        DialogUtil.showError(value)
    }
}
