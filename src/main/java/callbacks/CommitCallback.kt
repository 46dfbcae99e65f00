package callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/**
 * Hears a request made under the loading dialog fail; [index] picks what follows. Index 5 (the
 * user's changes after the support messenger's first use) and 16 (an event's export link) close
 * the dialog and show the error, as does 27 (the private chat setting).
 */
class CommitCallback(val index: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        when (index) {
            5, 16, 27 -> {
                LoadingDialog.close()
                DialogUtil.showError(value)
            }
        }
    }
}
