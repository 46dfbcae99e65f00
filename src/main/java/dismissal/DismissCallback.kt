package dismissal

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.onboarding.internal.screens.InternalOnboardingContainerFragment
import java.io.Serializable

/**
 * Runs when a dialog is dismissed; [kind] picks what follows. Kind 1 (the notice that a host still
 * has to approve a paid request) closes internal onboarding, whose launcher hears DISMISSED.
 */
class DismissCallback(val kind: Int) : MNAction, Serializable {
    override fun runThrows() {
        if (kind == 1) (FragmentNavigator.currentFragment as? InternalOnboardingContainerFragment)?.close()
    }
}
