package webhooks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.webui.WebJSHooks

/**
 * Tells the page of [hooks] what the user did ([kind]): 1 confirmed its dialog, 2 closed its menu,
 * 5 tapped the header's text button, 6 tapped the header's icon.
 */
class HookAction(private val hooks: WebJSHooks, private val kind: Int) : MNAction {
    override fun runThrows() {
        when (kind) {
            1 -> hooks.notifyPage("mn:confirm")
            2 -> hooks.notifyPage("mn:menu_closed")
            5, 6 -> hooks.notifyPage("mn:header_button")
        }
    }
}
