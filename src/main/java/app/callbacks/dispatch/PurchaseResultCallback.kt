package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/** A bundle was bought from [fragment] (index 0: resubscribing in settings): the loading dialog closes and so does the screen. */
class PurchaseResultCallback(val fragment: MBFragment, val index: Int) : MNAction, Serializable {
    override fun runThrows() {
        LoadingDialog.close()
        fragment.close()
    }
}
