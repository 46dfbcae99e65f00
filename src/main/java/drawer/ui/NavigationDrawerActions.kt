/*
 * Maps an integer kind to a drawer action run on the view model. Each instance is also the
 * callback handed to side effects and navigation commands. Because of this, some kinds create a
 * new instance with another kind as the follow-up: kinds 3, 5, 6 and 7 chain to 13, 4, 12 and 11.
 * Every other kind, listed or not, ends in completeAction.
 */
package drawer.ui

import androidx.lifecycle.viewModelScope

import com.syrino.android.app.navigation.commands.NavigateToNetworkSettings
import com.syrino.android.app.navigation.commands.NavigateToPersonalSettings
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.drawer.pages.SideEffect

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drawer actions run against the view model; [kind] selects the action.
 */
class NavigationDrawerActions(private val viewModel: NavigationDrawerViewModel, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.completeAction()
            // The refresh is launched in viewModelScope, so invoke returns at once. The refresh is
            // cancelled when that scope is cleared.
            1 -> viewModel.viewModelScope.launch {
                viewModel.refreshDrawer()
            }

            2 -> viewModel.completeAction()
            3 -> {
                // The dialog's follow-up is kind 13, which clears the side effect.
                val dialog = SideEffect.ShowNetworkDetailsDialog(NavigationDrawerActions(viewModel, 13))
                // Close the drawer first, then show the network details dialog
                viewModel.sideEffectFlow.update {
                    // Closing comes first. The dialog replaces the side effect only when
                    // CloseTheDrawer's callback runs.
                    SideEffect.CloseTheDrawer { viewModel.sideEffectFlow.value = dialog }
                }
            }

            4 -> viewModel.completeAction()
            5 -> {
                // The follow-up is kind 4, which completes the action.
                viewModel.navigate(NavigateToNetworkSettings(NavigationDrawerActions(viewModel, 4)))
            }

            6 -> {
                // The follow-up is kind 12, which clears the side effect.
                viewModel.navigate(NavigateToPersonalSettings(NavigationDrawerActions(viewModel, 12)))
            }

            7 -> {
                viewModel.sideEffectFlow.update {
                    SideEffect.GoLiveNetwork(NavigationDrawerActions(viewModel, 11))
                }
            }

            8 -> viewModel.completeAction()
            9 -> viewModel.completeAction()
            10 -> viewModel.viewModelScope.launch {
                viewModel.refreshNetwork()
            }

            11 -> viewModel.completeAction()
            // Kinds 12 and 13 both clear the side effect. Kind 12 assigns the value directly, and
            // kind 13 goes through update.
            12 -> viewModel.sideEffectFlow.value = null
            13 -> viewModel.sideEffectFlow.update { null }
            14 -> viewModel.completeAction()
            15 -> viewModel.completeAction()
            else -> viewModel.completeAction()
        }
    }
}
