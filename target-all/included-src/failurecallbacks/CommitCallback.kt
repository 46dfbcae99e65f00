package failurecallbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/**
 * Hears a request made under the loading dialog fail; [index] picks what follows. Index 16 (an
 * event's export link) closes the dialog and shows the error.
 */
class CommitCallback(val index: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        when (index) {
            16 -> {
                LoadingDialog.close()
                DialogUtil.showError(value)
            }
        }
    }
}
