package users

import com.syrino.android.app.callbacks.MNAction

/** Runs after the current user is refreshed; [index] picks what follows. Index 27 runs [action]. */
class RefreshCallback(val action: MNAction, val index: Int) : MNAction {
    override fun runThrows() {
        when (index) {
            27 -> action.run()
        }
    }
}
