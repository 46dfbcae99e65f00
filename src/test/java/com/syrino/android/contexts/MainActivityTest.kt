package com.syrino.android.contexts

import android.app.Activity
import android.content.Intent
import android.view.View
import com.facebook.CallbackManagerImpl
import com.syrino.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun handsActivityResultsToTheFacebookCallbackManager() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var received: Int? = null
        (activity.callbackManager as CallbackManagerImpl).registerCallback(64206) { resultCode, _ -> received = resultCode; true }
        val login = Intent("com.facebook.LOGIN")
        activity.startActivityForResult(login, 64206)
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, received)
    }
}
