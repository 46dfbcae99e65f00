package callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.webui.screens.WebFragment
import java.io.Serializable

/** What back does once a screen has nothing of its own to go back to; kind 2 (its one use) closes the web screen. */
class BackPressCallback(@JvmField val fragment: WebFragment, @JvmField val kind: Int) : MNAction, Serializable {
    override fun runThrows() {
        fragment.isClosing = true
        fragment.close()
    }
}
