package passhandlers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/**
 * Hears fetching an event's pass fail; [index] picks what follows. Index 14 runs [onFetched], the
 * step that also follows a fetched pass, then shows the error.
 */
class PassErrorHandler(val index: Int, val onFetched: MNAction) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        when (index) {
            14 -> {
                onFetched.run()
                DialogUtil.showError(value)
            }
        }
    }
}
