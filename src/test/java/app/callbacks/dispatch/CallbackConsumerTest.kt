/*
 * Calls CallbackConsumer with index-specific arguments inside a running MainActivity and checks
 * where each index leads. Some open settings or user-level screens, and failures show a toast or a
 * dialog. Others begin external onboarding strategies or handle the result of a network session or
 * a switch.
 */
package app.callbacks.dispatch

import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.invite.screens.UserLevelFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class CallbackConsumerTest : OnMainActivity() {
    @Test
    fun zeroOpensThePurchasesAndOtherIndexesTheUserLevels() {
        CallbackConsumer(0).acceptThrows(null)
        assertTrue(FragmentNavigator.currentFragment is SettingsPurchasesFragment)
        // 40 is one of the other indexes, which open UserLevelFragment.
        CallbackConsumer(40).acceptThrows(null)
        assertTrue(FragmentNavigator.currentFragment is UserLevelFragment)
    }

    @Test
    fun failuresShowAToastOrADialog() {
        CallbackConsumer(1).acceptThrows(CommandError("No post"))
        assertEquals("No post", ShadowToast.getTextOfLatestToast())
        // A non-CommandError falls back to a generic message. The test idles the main looper
        // before reading this toast, while the toast from index 1 is read straight away.
        CallbackConsumer(17).acceptThrows(IllegalStateException())
        ShadowLooper.idleMainLooper()
        assertEquals("An unexpected error occurred.", ShadowToast.getTextOfLatestToast())
        // A dark loading dialog is opened first so index 5 can be seen closing it as well as
        // showing an error dialog.
        LoadingDialog.showDark()
        CallbackConsumer(5).acceptThrows(CommandError("Too big"))
        assertFalse(LoadingDialog.isShowing)
        assertNotNull(shownDialog())
    }

    @Test
    fun externalOnboardingFlowsBegin() {
        CallbackConsumer(16).acceptThrows(null)
        assertEquals(BelroVoStrategy.ACCOUNT_MANAGEMENT, BelroVo.navigator.currentStrategy.type)
        CallbackConsumer(19).acceptThrows(null)
        assertEquals(BelroVoStrategy.REQUEST_NETWORKS, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun aSessionForTheChosenNetworkGoesOnWithTheFlowOrShowsWhyNot() {
        // Two strategies are begun in turn. A successful session at index 22 then leaves the flow
        // on ACCOUNT_MANAGEMENT, the first of the two, not REQUEST_NETWORKS.
        BelroVo.navigator.beginStrategy(BelroVoStrategy.ACCOUNT_MANAGEMENT)
        BelroVo.navigator.beginStrategy(BelroVoStrategy.REQUEST_NETWORKS)
        CallbackConsumer(22).acceptThrows(AppSessionResult.success())
        assertEquals(BelroVoStrategy.ACCOUNT_MANAGEMENT, BelroVo.navigator.currentStrategy.type)
        CallbackConsumer(22).acceptThrows(AppSessionResult.failure(CommandError("Closed")))
        assertNotNull(shownDialog())
    }

    @Test
    fun aFailedSwitchIsShown() {
        // At index 21, true shows no dialog and false shows one.
        CallbackConsumer(21).acceptThrows(true)
        assertEquals(null, shownDialog())
        CallbackConsumer(21).acceptThrows(false)
        assertNotNull(shownDialog())
    }
}
