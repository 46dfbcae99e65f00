package actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer

/** Takes what a request ends with; [index] picks what follows. Index 10 runs [target], an action, whatever the value. */
class ActionCallback(val target: Any?, val index: Int) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        when (index) {
            10 -> (target as MNAction).run()
        }
    }
}
