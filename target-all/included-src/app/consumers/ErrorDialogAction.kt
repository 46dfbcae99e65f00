package app.consumers

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable

/**
 * Runs [action] once the step it stands for is over: the error dialog was dismissed (index 14, 15)
 * or the request it was handed to succeeded (index 11 the user refresh, 23 the unblock).
 */
class ErrorDialogAction(
    val index: Int,
    val action: MNAction
) : MNAction, Serializable {

    override fun runThrows() {
        action.run()
    }
}
