package debounce

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNDebouncer

/**
 * Handed to work started through [debouncer]; the work runs it when done. Indexes 0 and 3 reset the
 * debouncer, so that it can fire again.
 */
class DebouncerCallback(val debouncer: MNDebouncer, val index: Int) : MNAction {
    override fun runThrows() {
        when (index) {
            0, 3 -> debouncer.reset()
        }
    }
}
