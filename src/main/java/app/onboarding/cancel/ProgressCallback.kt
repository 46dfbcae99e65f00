package app.onboarding.cancel

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.internal.screens.InternalCancelProgressFragmentModel
import java.io.Serializable

/**
 * The end of cancelling the joining under way on [model]'s screen: once cancelled ([kind] 0)
 * onboarding goes on; once the failure shown is closed (any other kind) it goes back.
 */
class ProgressCallback(private val model: InternalCancelProgressFragmentModel?, private val kind: Int) : MNAction, Serializable {
    override fun runThrows() {
        if (kind == 0) model?.goForward() else model?.goBack()
    }
}
