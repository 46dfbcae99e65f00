/*
 * Suspending callback that shows the landing fragment in the container, with a chat fragment
 * action, but only when settingsLoaded is true. Otherwise it does nothing.
 */
package app.navigation.actions

import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.chat.fragments.ChatFragmentAction
import com.syrino.android.ui.screens.PlaceholderFragment

class LandingSuspendLambda(
  private val container: MainContainerFragment,
  private val activity: MainActivity,
  private val placeholder: PlaceholderFragment
) {
  suspend operator fun invoke(settingsLoaded: Boolean) {
    if (settingsLoaded) {
      container.showLandingFragment(activity, true, ChatFragmentAction(container, placeholder, 25))
    }
  }
}
