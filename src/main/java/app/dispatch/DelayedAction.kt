package app.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.settings.fragments.SettingsPlanFragment

/** Work posted to run once a screen has laid out again; [index] picks it. */
class DelayedAction(val target: Any, val index: Int) : MNAction {
    override fun runThrows() {
        when (index) {
            // The plan's screen was rebuilt: it shows from its top.
            8 -> (target as SettingsPlanFragment).view?.scrollTo(0, 0)
        }
    }
}
