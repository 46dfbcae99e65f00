package feed.menu

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.dialogs.LoadingDialog

/**
 * Runs when a user refresh started from a retry dialog succeeds: the loading dialog closes and
 * [action] runs. [retry] shows the retry dialog again; only a failed refresh needs it.
 */
class RefreshUserCallback(val retry: MNConsumer<*>, val action: MNAction?) : MNAction {
    override fun runThrows() {
        LoadingDialog.close()
        MNCallback.safeInvoke(action)
    }
}
