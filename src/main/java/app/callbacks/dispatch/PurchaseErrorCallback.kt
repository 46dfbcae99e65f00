package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** A purchase failed (index 14: resubscribing in settings): the loading dialog closes and the error shows. */
class PurchaseErrorCallback(val index: Int) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(value: CommandError) {
        LoadingDialog.close()
        DialogUtil.showError(value)
    }
}
