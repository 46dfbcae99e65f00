package callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/**
 * Hears the user's changes fail to commit; [index] picks what follows. Index 5 (the support
 * messenger's first use, committed under the loading dialog) closes the dialog and shows the error.
 */
class CommitCallback(val index: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        when (index) {
            5 -> {
                LoadingDialog.close()
                DialogUtil.showError(value)
            }
        }
    }
}
