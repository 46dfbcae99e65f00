package app.plans

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator

/** A plan change went through: the plan picker closes, back to the plan's screen. */
class PurchaseLaunchAction(val index: Int) : MNAction {
    override fun runThrows() {
        FragmentNavigator.handleBackPressed()
    }
}
