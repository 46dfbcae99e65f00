package mediapicker

import com.syrino.android.app.callbacks.MNAction

/** Runs once what was fetched is in; [kind] picks what follows. Kind 5 runs [target], an action. */
class ActionCallback(val kind: Int, val target: Any?) : MNAction {
    override fun runThrows() {
        when (kind) {
            5 -> (target as MNAction).run()
        }
    }
}
