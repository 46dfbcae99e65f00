package app.ui.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/** A wallet request failed: the error shows, then [action] (what the caller runs when done) runs. */
class ActionRunner(val index: Int, val action: MNAction) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        DialogUtil.showError(value)
        action.run()
    }
}
