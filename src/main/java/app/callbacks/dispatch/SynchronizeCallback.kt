package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** Ends a synchronize started from [model]: the button goes idle, and a failure is shown. */
class SynchronizeCallback(val model: NavigationButtonModel, val index: Int) : MNConsumer<AppSessionResult>, Serializable {
    override fun acceptThrows(value: AppSessionResult) {
        model.markIdle()
        if (!value.isSuccess) DialogUtil.showError(value.originalError)
    }
}
