package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.ui.components.LegacyButtonModel
import java.io.Serializable

/** The plan of [fragment]'s bundle was bought again (index 0): [button] stops spinning and the screen closes. */
class BundleResultCallback(val fragment: SettingsPlanFragment, val button: LegacyButtonModel, val index: Int) : MNAction, Serializable {
    override fun runThrows() {
        button.markIdle()
        fragment.close()
    }
}
