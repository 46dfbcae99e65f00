/*
 * Handles gutter clicks in the debug console according to the actionIndex fixed at construction,
 * and every action works on fragment.console. The value is cast only to check its type: index 0
 * expects a TextGutterModel and the others an IconGutterModel. A mismatch throws before the
 * console is touched.
 */
package app.debug.clicks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.debug.console.screens.DebugConsoleFragment
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import java.io.Serializable

class ConsoleCommandConsumer(
    val fragment: DebugConsoleFragment,
    val actionIndex: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        when (actionIndex) {

            // Focus the console and scroll to its end
            0 -> {
                value as TextGutterModel
                fragment.console.apply {
                    requestFocus()
                    scrollToEnd()
                }
            }

            // Show the keyboard for the console
            1 -> {
                value as IconGutterModel
                // Focus is requested after the keyboard call, as it is after the paste below, so
                // the console ends up focused in both cases.
                AppUtil.showKeyboard(fragment.console)
                fragment.console.requestFocus()
            }

            // Paste the clipboard text into the console
            else -> {
                value as IconGutterModel
                fragment.console.inputFromText(AppUtil.getClipboardText())
                fragment.console.requestFocus()
            }
        }
    }
}
