/*
 * Drives CallbackConsumer, which picks its behaviour from the integer given to its constructor,
 * through several of those integers and checks what each leaves on the running main activity. Each
 * test builds a fresh consumer and feeds it one value through acceptThrows. It then reads shared
 * state: the onboarding navigator, the loading dialog, toasts, fragments or the drawer.
 */
package app.deeplink

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.ui.components.PriceModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class CallbackConsumerTest : OnMainActivity() {
    @Test
    fun theSignedInRowManagesTheAccount() {
        CallbackConsumer(2).acceptThrows(ExternalSignedInAsModel())
        assertEquals(BelroVoStrategy.ACCOUNT_MANAGEMENT, BelroVo.navigator.currentStrategy.type)
        // Index 3 rejects an ExternalSignedInAsModel with ClassCastException but accepts the
        // PriceModel on the next line without throwing.
        assertThrows(ClassCastException::class.java) { CallbackConsumer(3).acceptThrows(ExternalSignedInAsModel()) }
        CallbackConsumer(3).acceptThrows(PriceModel())
    }

    @Test
    fun errorsCloseTheLoadingDialogAndShowOrToast() {
        LoadingDialog.showDark()
        CallbackConsumer(12).acceptThrows(CommandError("Gone"))
        // The loading dialog is already closed when the call returns.
        assertFalse(LoadingDialog.isShowing)
        // The SmallDialog only appears after the main looper runs its posted work, so the looper
        // is idled before the fragment lookup.
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog?)
        // Index 18 reports the same kind of error as a toast carrying the error's message rather
        // than as a dialog.
        CallbackConsumer(18).acceptThrows(CommandError("Late"))
        assertEquals("Late", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSpacesNewEventsAreMarked() {
        val space = FlexSpace.EMPTY
        CallbackConsumer(14).acceptThrows(space)
        // The space passed in is the shared EMPTY instance, so the flag checked is the one index
        // 14 set on that object.
        assertTrue(space.eventFeature.hasNewEvents)
    }

    @Test
    fun theMenuIconOpensTheDrawer() {
        // The icon named menu is what index 27 reacts to by opening the activity's drawer.
        CallbackConsumer(27).acceptThrows(IconGutterModel("menu", 0, MNString.EMPTY))
        assertTrue(activity.isDrawerOpen())
    }
}
