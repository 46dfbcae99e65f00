package actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.ProgressButtonComponent

/** Takes what a request ends with; [index] picks what follows. Index 10 runs [target], an action, whatever the value;
 * index 14 makes [target], a progress button, idle again once the link it opened is handled. */
class ActionCallback(val target: Any?, val index: Int) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        when (index) {
            10 -> (target as MNAction).run()
            14 -> (target as ProgressButtonComponent).model.markIdle()
        }
    }
}
