/*
 * Opens the main screen on the profile tab, finds the child fragment tagged "PROFILE", and taps
 * the drawer icon with hand-built touch events. The activity's drawer must be closed before the
 * tap and open after it.
 */
package com.syrino.android.features.profile.screens

import android.view.MotionEvent
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class YourProfileDrawerIconSlotTest : OnMainActivity() {
    @Test
    fun tappingTheDrawerIconOfTheOwnProfileOpensTheDrawer() {
        val profile = shown(MainFragment.create(MainFragment.Tab.PROFILE)).childFragmentManager.findFragmentByTag("PROFILE")!!.view!!
        // Checking the closed state first shows that the tap is what opens the drawer.
        assertFalse(activity.isDrawerOpen())
        // The icon starts the profile's toolbar, 16 dp in and 24 dp wide.
        val at = 28 * profile.resources.displayMetrics.density
        // x = 28 dp is the icon's horizontal middle (16 + 24 / 2), and y = 14 dp is half that. A
        // down and an up at the same point, 50 ms apart, make a tap.
        profile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at, at / 2, 0))
        profile.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at, at / 2, 0))
        assertTrue(activity.isDrawerOpen())
    }
}
