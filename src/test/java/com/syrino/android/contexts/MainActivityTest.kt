package com.syrino.android.contexts

import android.view.View
import com.syrino.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsAsTheApplicationsMainActivityAndOpensTheDrawer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.application is MBApplication)
        assertSame(activity, MBApplication.getMainActivity())
        assertFalse(activity.isDrawerOpen())

        activity.openDrawer(false)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.drawer).visibility)

        controller.destroy()
        assertFalse(MBApplication.isMainActivityInitialized())
    }
}
