/*
 * Runs SettingsSaveAction for several case indexes, with its boolean flag on and off, and checks
 * the visible effect of each. Case 0 toasts only when the flag is true. Case 1 toasts and
 * navigates back whatever the flag. Case 2 closes the loading dialog only when the flag is true.
 * Case 3 with the flag true removes one stored draft. Toasts and the loading dialog are shared
 * static state, so each test begins from an idle looper and no popup.
 */
package app.callbacks.dispatch

import android.os.Looper
import com.syrino.android.TechDebt
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsSaveActionTest : OnMainActivity() {
    @Before
    fun start() {
        // Runs any main-thread work still pending from setup, then dismisses a leftover toast, so
        // a null activePopup check means nothing was shown by this test.
        shadowOf(Looper.getMainLooper()).idle()
        ToastUtil.activePopup?.dismiss()
    }

    @Test
    fun case0ToastsOnlyWhenAsked() {
        SettingsSaveAction(false, 0).run()
        assertNull(ToastUtil.activePopup)

        SettingsSaveAction(true, 0).run()
        assertEquals(TechDebt.resolveString(2131953330), ToastUtil.activePopup!!.text)
    }

    @Test
    fun case1ToastsTheOutcomeAndGoesBack() {
        // Stacks an anonymous fragment on top of MainFragment, so going back must land on
        // MainFragment.
        FragmentNavigator.showFragment(MainFragment.create())
        FragmentNavigator.showFragment(object : MBFragment() {})

        // The flag is false here, yet case 1 still toasts and navigates.
        SettingsSaveAction(false, 1).run()

        assertEquals(TechDebt.resolveString(2131952219), ToastUtil.activePopup!!.text)
        assertTrue(FragmentNavigator.currentFragment is MainFragment)
    }

    @Test
    fun case2ClosesTheLoadingDialogOnlyWhenAsked() {
        // The dialog is opened first so each run can be seen to close it or leave it open.
        LoadingDialog.showDark()
        SettingsSaveAction(false, 2).run()
        assertTrue(LoadingDialog.isShowing)

        SettingsSaveAction(true, 2).run()
        assertFalse(LoadingDialog.isShowing)
    }

    @Test
    fun otherCasesDropTheDraftOfTheirKind() {
        // Seeds both drafts so the test can show that only the one under getDraftPostKey(true) is
        // dropped.
        SharedPrefUtil.putString(SharedPrefsConfig.getDraftPostKey(true), "with items")
        SharedPrefUtil.putString(SharedPrefsConfig.getDraftPostKey(false), "plain")

        SettingsSaveAction(true, 3).run()

        assertFalse(SharedPrefUtil.contains(SharedPrefsConfig.getDraftPostKey(true)))
        assertEquals("plain", SharedPrefUtil.getString(SharedPrefsConfig.getDraftPostKey(false)))
    }
}
