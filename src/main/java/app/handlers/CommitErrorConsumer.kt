package app.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** The user's changes made from [model]'s screen were not saved (index 1: the shared location): the error shows. */
class CommitErrorConsumer(val model: Any, val index: Int) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(value: CommandError) = DialogUtil.showError(value)
}
