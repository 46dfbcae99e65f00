package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** The new email address could not be saved: [user]'s unsaved edits are dropped, the error shows and [consumer] hears false. */
class UserCommitCallback(private val user: User, private val consumer: MNConsumer<Boolean>?, val kind: Int) : MNConsumer<CommandError>, Serializable
{
    override fun acceptThrows(value: CommandError)
    {
        user.clearChanges()
        DialogUtil.showError(value)
        MNCallback.safeInvoke(consumer, false)
    }
}
