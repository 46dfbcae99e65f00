package actions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.ActionWithTitle

/** Hears a tap; [index] picks what follows. Index 5 runs the action of [target], an ActionWithTitle. */
class ActionDispatcher(val index: Int, val target: Any?) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        when (index) {
            5 -> (target as ActionWithTitle).action?.run()
        }
    }
}
