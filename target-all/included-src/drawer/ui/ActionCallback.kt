package drawer.ui

import com.syrino.android.ui.dialogs.LoadingDialog

/**
 * Runs the wrapped callback; [kind] selects whether a missing callback is skipped or fails.
 */
class ActionCallback(private val callback: (() -> Unit)?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kinds 0, 3, 6 and unlisted values throw on a null callback; 1, 2, 4 and 5 skip it.
        when (kind) {
            0 -> callback!!()
            1 -> callback?.invoke()
            2 -> callback?.invoke()
            3 -> { LoadingDialog.close(); callback!!(); }
            4 -> callback?.invoke()
            5 -> callback?.invoke()
            6 -> callback!!()
            else -> callback!!()
        }
    }
}
