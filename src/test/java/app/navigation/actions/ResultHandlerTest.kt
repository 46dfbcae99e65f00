/*
 * Checks ResultHandler, whose constructor number selects what it does with a result. Some kinds
 * only check the value's type, error kinds show the error in a SmallDialog or a toast, one opens a
 * space's locked content and one shows nothing. A dark loading dialog is shown before each test,
 * so each test can see which kinds close it.
 */
package app.navigation.actions

import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class ResultHandlerTest : OnMainActivity() {
    private val error = CommandError("The server is down")

    @Before
    fun start() {
        LoadingDialog.showDark()
    }

    // The texts of the dialog shown, which is then closed; null when none is shown.
    private fun dialogTexts(): List<String>? {
        // Idling first lets a dialog shown by the handler be added before the lookup by tag.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog? ?: return null
        // Dismissing after reading keeps a later kind in the same test from finding an earlier
        // dialog.
        return dialog.requireView().texts().also { dialog.dismiss() }
    }

    @Test
    fun typeCheckingKindsRejectAnotherType() {
        // Kind 3 takes an Int and kind 0 takes null; a String for 3 fails the cast, and null for
        // 26 throws NullPointerException, with none of them closing the loading dialog.
        ResultHandler(3).acceptThrows(4)
        ResultHandler(0).acceptThrows(null)
        assertThrows(ClassCastException::class.java) { ResultHandler(3).acceptThrows("four") }
        assertThrows(NullPointerException::class.java) { ResultHandler(26).acceptThrows(null) }
        assertTrue(LoadingDialog.isShowing)
    }

    @Test
    fun errorKindsShowTheErrorAndMostCloseTheLoadingDialog() {
        ResultHandler(2).accept(error)
        assertTrue(LoadingDialog.isShowing)
        // Kind 2 leaves the loading dialog up; the server's message is the second text read from
        // the dialog.
        assertEquals("The server is down", dialogTexts()!![1])

        ResultHandler(5).accept(error)
        assertFalse(LoadingDialog.isShowing)
        // Kind 5 closes the loading dialog and shows a fixed sign-in message instead of the
        // server's text.
        assertEquals("We couldn't sign you in. Please try again.", dialogTexts()!![1])

        // Reshown because kind 5 closed it, so that kind 8 closing it can be observed.
        LoadingDialog.showDark()
        ResultHandler(8).accept(error)
        assertFalse(LoadingDialog.isShowing)
        assertEquals("The server is down", dialogTexts()!![1])

        ResultHandler(9).accept(error)
        // Kind 9 reports through a toast rather than a dialog.
        assertEquals("The server is down", ToastUtil.activePopup!!.text)
    }

    @Test
    fun kind6ShowsTheSpacesLockedContent() {
        // Kind 6 takes a space, closes the loading dialog and navigates to the locked content of
        // space 31.
        ResultHandler(6).accept(FlexSpaceImpl(SpaceData(id = 31, name = "Course")))
        assertFalse(LoadingDialog.isShowing)
        assertEquals(31L, (FragmentNavigator.currentFragment as LockedContentFragment).space.id)
    }

    @Test
    fun kind14OnlyLogs() {
        ResultHandler(14).accept(error)
        // Kind 14 leaves the loading dialog up and shows neither a dialog nor a toast.
        assertTrue(LoadingDialog.isShowing)
        assertNull(dialogTexts())
        assertNull(ToastUtil.activePopup)
    }
}
