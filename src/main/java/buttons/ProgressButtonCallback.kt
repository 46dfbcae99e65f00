package buttons

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.utils.DialogUtil

/** Ends [button]'s busy state once the page it opens showed (index 2) or could not (index 3, the error shows). */
class ProgressButtonCallback(val button: ProgressButtonComponent, val index: Int) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        button.model.markIdle()
        if (index == 3) DialogUtil.showError(value as CommandError)
    }
}
