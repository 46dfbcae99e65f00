/*
 * Drives a two-step leave flow for a space from a button: index 0 marks the button busy and calls
 * leave on the fragment's space, and any other index marks it idle and sends PopToNetworkRoot on
 * the fragment's navigation bus inside its lifecycle scope.
 */
package app.callbacks.dispatch

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.commands.PopToNetworkRoot
import com.syrino.android.extensions.navigationBus
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.ui.components.LegacyButtonModel
import java.io.Serializable
import kotlinx.coroutines.launch

class ButtonAction(
    val model: LegacyButtonModel,
    val fragment: SpaceManagementFragment,
    val caseIndex: Int
) : MNAction, Serializable {

    override fun runThrows() {
        when (caseIndex) {
            0 -> {
                model.markBusy()
                // The nested action shares this model and fragment but uses index 1, so when it
                // runs it takes the else branch, clearing the busy state set above.
                fragment.space.leave(fragment, ButtonAction(model, fragment, 1), ButtonModelConsumer(model, 2))
            }
            else -> {
                model.markIdle()
                fragment.lifecycleScope.launch {
                    fragment.navigationBus.send(PopToNetworkRoot())
                }
            }
        }
    }
}
