package app.state

import androidx.compose.runtime.MutableState
import com.syrino.android.app.callbacks.MNAction

/** Ends a screen's refreshing flag ([kind] 1: [state] goes back to false) once the refresh is done. */
class StateCallback(private val state: MutableState<Boolean>, private val kind: Int) : MNAction {
    override fun runThrows() {
        if (kind == 1) state.value = false
    }
}
