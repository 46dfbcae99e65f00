package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction

/** Actions of a dialog's buttons and of requests made from settings. */
object DialogCallbacks {
    /** Nothing more to do: the dialog has closed itself, or the change is kept ([index] names the caller). */
    class ErrorCallback(val index: Int) : MNAction {
        override fun runThrows() {}
    }
}
