/*
 * Runs one of many settings-screen callbacks, chosen by the integer caseId fixed at construction.
 * Each call to acceptThrows first casts input to the type its case expects, then opens a screen or
 * link, logs an error or shows a dialog. Cases 0 through 28 are matched explicitly, and every
 * other value, including negatives, falls through to opening SettingsInfoFragment. Some cases
 * build new instances of this class, ErrorDialogCallback or ModelCallback with their own case
 * numbers, so those numbers must stay in step with the case lists they select. The class holds
 * only that one Int, which is all its Serializable state.
 */
package app.callbacks.dispatch

import app.callbacks.errors.ErrorDialogCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.settings.components.SettingsLabelModel
import com.syrino.android.features.settings.fragments.SettingsAccountFragment
import com.syrino.android.features.settings.fragments.SettingsAppearanceFragment
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import com.syrino.android.features.settings.fragments.SettingsInfoFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsListFragment
import com.syrino.android.features.settings.fragments.SettingsPrivateResponsesFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesListFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import timber.log.Timber
import java.io.Serializable

/**
 * Callbacks used by the settings screens; [caseId] selects which one runs.
 */
class SettingsActionConsumer(
    private val caseId: Int
) : MNConsumer<Any?>, Serializable {

    /**
     * The bare cast statements check the input's type: a null or differently typed input throws
     * before any side effect, and the exception propagates out of acceptThrows to the caller.
     */
    override fun acceptThrows(input: Any?) {
        when (caseId) {
            0 -> {
                input as NavigationButtonModel
                // Opens AppConfig.privacyPolicyLink through WebUiNavigator; the button model is
                // only type-checked and not otherwise used.
                WebUiNavigator.externalWithNetworkTheme(MNString.EMPTY, AppConfig.privacyPolicyLink).show()
            }
            // Only type-checks the Boolean result and does nothing else; SettingsLeaveConsumer
            // passes an instance with this case to App.leaveNetwork.
            1 -> {
                input as Boolean
            }
            2 -> {
                // Logs the failed notification save and then calls clearChanges on the current
                // user; no dialog is shown in this case.
                val error = input as CommandError
                Timber.e("Failed to save user notification changes: ${error.message}")
                User.current().clearChanges()
            }
            3 -> {
                val error = input as CommandError
                Timber.e("Could not fetch space notification settings: ${error.message}")
                // Unlike case 2, the failure is also shown to the user, through an
                // ErrorDialogCallback built with its own case 13.
                DialogUtil.showError(error, ErrorDialogCallback(13))
            }
            4 -> {
                input as NavigationButtonModel
                Timber.d("See More Clicked")
                FragmentNavigator.showFragment(SettingsNotificationsListFragment.create())
            }
            5 -> {
                input as LegacyButtonModel
                AppUtil.launchBrowser(AppConfig.reportProblemLink)
            }
            6 -> {
                val button = input as NavigationButtonModel
                Timber.d("Launching Billing Information...")
                // The button is marked busy before the billing call starts, and the same button is
                // handed to ModelCallback with case 2 for that call.
                button.markBusy()
                PaymentController.launchBillingInfo(ModelCallback(button, 2))
            }
            7 -> {
                input as SettingsLabelModel
                ContentController.selectNetworkInfo().go()
            }
            // Navigates to the given space with a forced refresh; a failed navigation reports
            // through a new instance of this class with case 9, which only logs the error.
            8 -> sendNavigationCommand(
                NavigateToSpace(
                    id = (input as OwnableSpace).id,
                    forceRefresh = true,
                    onError = SettingsActionConsumer(9)
                )
            )
            9 -> Timber.d(input as CommandError)
            // Case 10 and cases 12 through 19 all open SettingsPurchasesListFragment, each through
            // a different factory that selects which purchases the list shows.
            10 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forPastSubscriptions())
            }
            11 -> {
                // The error is shown first, then the current screen is popped, so the user does
                // not stay on the screen whose command failed.
                DialogUtil.showError(input as CommandError)
                FragmentNavigator.handleBackPressed()
            }
            12 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forUpcomingCharges())
            }
            13 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forImportedSubscriptions())
            }
            14 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forActiveSubscriptions())
            }
            15 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forOneTimePurchases())
            }
            16 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forFreePurchases())
            }
            17 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forOtherPurchases())
            }
            18 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forTokenGatedPurchases())
            }
            19 -> {
                input as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forPendingBundles())
            }
            20 -> {
                input as ButtonModel
                Timber.d("Invite Clicked")
                InviteFragment().show()
            }
            21 -> {
                input as Boolean
                // Closes the loading dialog once a Boolean result arrives, whatever its value.
                LoadingDialog.close()
            }
            22 -> {
                val button = input as NavigationButtonModel
                Timber.d("Purchases Clicked")
                // Same pattern as case 6, but it launches purchases and hands the button to
                // ModelCallback with case 5.
                button.markBusy()
                PaymentController.launchPurchases(ModelCallback(button, 5))
            }
            23 -> {
                input as NavigationButtonModel
                Timber.d("Account Clicked")
                SettingsAccountFragment().show()
            }
            24 -> {
                input as NavigationButtonModel
                Timber.d("Edit Profile Clicked")
                ProfileEditFragment
                    .create()
                    .show()
            }
            25 -> {
                input as NavigationButtonModel
                Timber.d("Private Responses Clicked")
                SettingsPrivateResponsesFragment().show()
            }
            26 -> {
                input as NavigationButtonModel
                Timber.d("Notifications Clicked")
                SettingsNotificationsFragment.create().show()
            }
            27 -> {
                input as NavigationButtonModel
                Timber.d("Appearance Clicked")
                SettingsAppearanceFragment().show()
            }
            28 -> {
                input as NavigationButtonModel
                Timber.d("Chat Clicked")
                SettingsChatFragment().show()
            }
            else -> {
                // Reached for case 29 and for any caseId not listed above, so an unexpected id
                // still opens the info screen, provided the input is a NavigationButtonModel.
                input as NavigationButtonModel
                Timber.d("Feedback and Info Clicked")
                SettingsInfoFragment().show()
            }
        }
    }
}
