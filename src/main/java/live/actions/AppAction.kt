/*
 * Runs one of a fixed set of app-wide side effects, chosen by the integer actionId given at
 * construction. The effects are settings screens, onboarding steps, fragment navigation, coachmark
 * flags, a permission request or an invite. The only state is that id, so an instance can be
 * serialized and run later through runThrows. No instance state changes between runs, so repeated
 * calls repeat the same effect.
 */
package live.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.onboarding.internal.ConsumerDispatcher
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.models.global.CoachmarksModel
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import timber.log.Timber

/** App-wide actions without captured state, selected by [actionId]. */
class AppAction(
    val actionId: Int,
) : MNAction, Serializable {
    /**
     * Several ids share one effect: 0, 15 and 18 open app settings; 19, 21, 22 and 24 show
     * notification settings; 13 and 27 send the same profile navigation command. Ids 1, 2, 6, 7,
     * 16, 17 and 26 do nothing. Any id outside 0 through 28, negatives included, reaches the
     * invite branch.
     */
    override fun runThrows() {
        when (actionId) {
            0 -> AppUtil.launchAppSettings()
            1 -> Unit
            2 -> Unit
            3 -> {
                Timber.d("Entering Network (Completion)...")
                // Id 3 logs and starts completion directly, while id 4 starts the COMPLETION
                // strategy through beginStrategy; the two are separate calls on the navigator.
                InternalOnboarding.navigator.beginCompletion()
            }
            4 -> InternalOnboarding.navigator.beginStrategy(
                InternalOnboardingStrategy.COMPLETION
            )
            5 -> {
                Timber.d("Back Handler Callback Invoked. Continuing Navigation...")
                FragmentNavigator.continueNavigation()
            }
            6 -> Unit
            7 -> Unit
            // Back is handled only while the welcome checklist is the shown fragment; otherwise id
            // 8 has no effect.
            8 -> if (FragmentNavigator.isShowingFragment(WelcomeChecklistFragment::class.java)) FragmentNavigator.handleBackPressed()
            9 -> CoachmarksModel.markCoachmarkShown("pref_bottom_bar_post_tab_pulse")
            10 -> MBApplication.getMainActivity().openDrawer(false)
            11 -> CoachmarksModel.markCoachmarkShown("pref_bottom_bar_profile_tab_pulse")
            12 -> {
                // Skips opening search when search is already the current fragment, so repeated
                // taps do not stack a second search screen.
                if (FragmentNavigator.getCurrentFragment() !is SearchFragment) {
                    SearchFragment
                        .create((Spaces.currentSpace.value as Space).id)
                        .show()
                }
            }
            13 -> sendNavigationCommand(NavigateToProfile())
            14 -> {
                DevicePermissionHandler.handlePermission(
                    ConsumerDispatcher(28),
                    DevicePermissionHandler.Permission.CAMERA,
                )
            }
            15 -> AppUtil.launchAppSettings()
            16 -> Unit
            17 -> Unit
            18 -> AppUtil.launchAppSettings()
            19 -> {
                SettingsNotificationsFragment.create().show()
            }
            20 -> {
                SavedPostsFragment.create().show()
            }
            21 -> {
                SettingsNotificationsFragment.create().show()
            }
            22 -> {
                SettingsNotificationsFragment.create().show()
            }
            23 -> AppUtil.launchNotificationSettings()
            24 -> {
                SettingsNotificationsFragment.create().show()
            }
            25 -> {
                Timber.d("All Events Selected")
                EventsFragment.create().show()
            }
            26 -> Unit
            27 -> sendNavigationCommand(NavigateToProfile())
            // Id 28 dismisses the full-screen container dialog only if one is showing.
            28 -> FullScreenContainerDialog.forceDismissIfShowing()
            else -> {
                // Reached by every unlisted id, for example actionId 29 or -1.
                ExternalServiceHelper.invite()
            }
        }
    }
}
