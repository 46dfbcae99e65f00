/*
 * Checks ActionCallback, which pairs a nullable callback with an integer kind and runs the
 * callback on invoke. Kinds 0 to 7 each run it once. Kinds 1, 2, 4 and 5 let a null callback pass,
 * while 0, 6 and 9 throw. Kind 3 hides the loading dialog before calling.
 */
package drawer.ui

import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.ui.dialogs.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class ActionCallbackTest : OnMainActivity() {
    @Test
    fun everyKindRunsItsCallback() {
        var runs = 0
        (0..7).forEach { ActionCallback({ runs++ }, it).invoke() }
        // Eight kinds, each run once, make 8 runs.
        assertEquals(8, runs)
    }

    @Test
    fun kindsOneTwoFourAndFiveSkipAMissingCallbackTheOthersFail() {
        listOf(1, 2, 4, 5).forEach { ActionCallback(null, it).invoke() }
        listOf(0, 6, 9).forEach { kind ->
            assertTrue(runCatching { ActionCallback(null, kind).invoke() }.exceptionOrNull() is NullPointerException)
        }
    }

    @Test
    fun kindThreeClosesTheLoadingDialogFirst() {
        LoadingDialog.showDark()
        assertTrue(LoadingDialog.isShowing)
        var dialogShowingDuringCallback = true
        // The lambda records the dialog's state at the moment it runs, which proves the dialog is
        // closed before the callback and not after it.
        ActionCallback({ dialogShowingDuringCallback = LoadingDialog.isShowing }, 3).invoke()
        ShadowLooper.idleMainLooper()
        assertFalse(dialogShowingDuringCallback)
        assertFalse(LoadingDialog.isShowing)
    }
}
