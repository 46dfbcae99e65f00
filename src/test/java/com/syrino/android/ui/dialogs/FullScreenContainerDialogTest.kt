/*
 * Checks the fragment stack of FullScreenContainerDialog and its companion dismiss calls. The
 * first fragment gives no backstack and a second one creates it. While dismissal is disabled,
 * dismissIfShowing leaves the dialog showing, but forceDismissIfShowing removes the dialog
 * fragment and clears the backstack.
 */
package com.syrino.android.ui.dialogs

import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.ui.fragments.MBFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class FullScreenContainerDialogTest : OnMainActivity() {
    class Screen : MBFragment()

    @Test
    fun stacksScreensAndOnlyAForcedDismissBeatsADisabledOne() {
        val dialog = FullScreenContainerDialog()
        /**
         * The first fragment is given before show, and the stack still has no backstack after
         * that.
         */
        dialog.showFragment(Screen())
        dialog.show()
        /**
         * The main looper is idled after each step, so fragment transactions commit before they
         * are checked.
         */
        ShadowLooper.idleMainLooper()
        assertFalse(FullScreenContainerDialog.hasBackstack())

        dialog.showFragment(Screen())
        ShadowLooper.idleMainLooper()
        assertTrue(FullScreenContainerDialog.hasBackstack())

        dialog.enableDismiss(false)
        FullScreenContainerDialog.dismissIfShowing()
        ShadowLooper.idleMainLooper()
        /**
         * enableDismiss(false) makes the plain dismiss do nothing.
         */
        assertTrue(dialog.dialog!!.isShowing)

        FullScreenContainerDialog.forceDismissIfShowing()
        ShadowLooper.idleMainLooper()
        /**
         * After a forced dismiss, nothing is left under the dialog's tag in the activity's
         * fragment manager.
         */
        assertNull(activity.supportFragmentManager.findFragmentByTag("FullScreenContainerDialog"))
        assertFalse(FullScreenContainerDialog.hasBackstack())
    }
}
