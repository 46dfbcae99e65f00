/*
 * Checks SettingsActionConsumer cases inside a running MainActivity. They cover settings buttons
 * that open screens, a purchases screen that waits for its button, a failed notification save,
 * errors that leave the current screen, and opening a space. Each test calls acceptThrows with the
 * value its case expects: a button model, a CommandError, a Network or a Boolean.
 */
package app.callbacks.dispatch

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.settings.fragments.SettingsAccountFragment
import com.syrino.android.features.settings.fragments.SettingsAppearanceFragment
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import com.syrino.android.features.settings.fragments.SettingsInfoFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsListFragment
import com.syrino.android.features.settings.fragments.SettingsPrivateResponsesFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesListFragment
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class SettingsActionConsumerTest : OnMainActivity() {
    @Test
    fun settingsButtonsOpenTheirScreens() {
        // Maps each case number to the screen class the navigator should show after a
        // NavigationButtonModel is accepted.
        val screens = mapOf(
            4 to SettingsNotificationsListFragment::class.java, 14 to SettingsPurchasesListFragment::class.java,
            23 to SettingsAccountFragment::class.java, 24 to ProfileEditFragment::class.java,
            25 to SettingsPrivateResponsesFragment::class.java, 26 to SettingsNotificationsFragment::class.java,
            27 to SettingsAppearanceFragment::class.java, 28 to SettingsChatFragment::class.java, 29 to SettingsInfoFragment::class.java,
        )
        for ((case, screen) in screens) {
            SettingsActionConsumer(case).acceptThrows(NavigationButtonModel())
            assertTrue("case $case", screen.isInstance(FragmentNavigator.currentFragment))
        }
        // Case 20 takes a plain ButtonModel instead of a NavigationButtonModel and opens the
        // invite screen.
        SettingsActionConsumer(20).acceptThrows(ButtonModel())
        assertTrue(FragmentNavigator.currentFragment is InviteFragment)
    }

    @Test
    fun purchasesShowOnceTheBusyButtonIsIdleAgain() {
        val button = NavigationButtonModel()
        // By the time acceptThrows returns, the button is already idle and the purchases screen is
        // current.
        SettingsActionConsumer(22).acceptThrows(button)
        assertFalse(button.isBusy)
        assertTrue(FragmentNavigator.currentFragment is SettingsPurchasesFragment)
    }

    @Test
    fun aFailedNotificationSaveDropsTheUsersPendingChanges() {
        // A disabled space is added so the user has pending changes, and case 2 with an error
        // discards them.
        User.current().addNotificationDisabledSpace(3)
        SettingsActionConsumer(2).acceptThrows(CommandError("Offline"))
        assertFalse(User.current().hasChanges)
    }

    @Test
    fun errorsThatEndAScreenLeaveIt() {
        for (case in listOf(3, 11)) {
            // The current screen is recorded before an account screen is pushed on top of it.
            val below = FragmentNavigator.currentFragment
            SettingsAccountFragment().show()
            SettingsActionConsumer(case).acceptThrows(CommandError("Offline"))
            // Idling lets the error dialog appear. It is dismissed if present, and the looper is
            // idled again before the current screen is compared.
            ShadowLooper.idleMainLooper()
            (activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog?)?.dismiss()
            ShadowLooper.idleMainLooper()
            assertSame("case $case", below, FragmentNavigator.currentFragment)
        }
    }

    @Test
    fun aSpaceOpensFreshAndTheLoadingDialogCloses() {
        // Case 8 sends a single NavigateToSpace for network 6 once the looper is idled.
        SettingsActionConsumer(8).acceptThrows(Network.from(NetworkData(id = 6)))
        ShadowLooper.idleMainLooper()
        assertEquals(6L, (sentCommands.single() as NavigateToSpace).spaceId)

        // A dark loading dialog is opened so case 21 with true can be seen closing it.
        LoadingDialog.showDark()
        SettingsActionConsumer(21).acceptThrows(true)
        assertFalse(LoadingDialog.isShowing)
    }
}
