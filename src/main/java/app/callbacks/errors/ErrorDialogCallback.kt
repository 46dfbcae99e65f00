package app.callbacks.errors

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import java.io.Serializable

/**
 * Runs when an error dialog is dismissed. Index 13 (space notification settings that could not be
 * fetched) leaves the screen that needed them; other indexes only close the dialog.
 */
class ErrorDialogCallback(val index: Int) : MNAction, Serializable {
    override fun runThrows() {
        if (index == 13) FragmentNavigator.handleBackPressed()
    }
}
