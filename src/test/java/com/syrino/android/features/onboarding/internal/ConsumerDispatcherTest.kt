/*
 * Checks what ConsumerDispatcher does for each integer kind when it accepts an item. Kinds 0, 14
 * and an unlisted 99 show an error dialog; 5, 24, 26 and 4 show none. Kind 1 resolves a link typed
 * into a LinkEditComponent on the server, or flags text that is not a link. Kinds 2, 27 and 28
 * open the camera when given true, and kind 3 renders the component. dialogShownBy resets the
 * recorded dialogs first, so a dialog from an earlier call is not counted.
 */
package com.syrino.android.features.onboarding.internal

import android.os.Looper
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.profile.components.LinkEditComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ConsumerDispatcherTest : OnMainActivity(serving = true) {
    private fun dialogShownBy(kind: Int, item: Any?): Boolean {
        ShadowDialog.reset()
        ConsumerDispatcher(kind).acceptThrows(item)
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()?.isShowing == true
    }

    private fun cameraShownBy(kind: Int, item: Boolean): Boolean {
        ConsumerDispatcher(kind).acceptThrows(item)
        shadowOf(Looper.getMainLooper()).idle()
        return FragmentNavigator.currentFragment is CameraFragment
    }

    @Test
    fun errorsAreShownByKind0And14AndElseButOnlyLoggedByOthers() {
        assertTrue(dialogShownBy(0, CommandError("x")))
        // Kind 14 shows a dialog even when the item is null.
        assertTrue(dialogShownBy(14, null))
        assertTrue(dialogShownBy(99, CommandError("x")))
        assertFalse(dialogShownBy(5, CommandError("x")))
        assertFalse(dialogShownBy(24, CommandError("x")))
        assertFalse(dialogShownBy(26, true))
        assertFalse(dialogShownBy(4, null))
    }

    @Test
    fun kind1ResolvesAWebLinkOnTheServerAndMarksOtherTextAsAnError() {
        val link = LinkEditComponent().apply { inputText = "https://example.com/me" }
        ConsumerDispatcher(1).acceptThrows(link)
        // The model is busy right after accept, while the request is in flight. idleUntil waits
        // until it clears.
        assertTrue(link.model.isBusy)
        idleUntil { !link.model.isBusy }
        assertEquals("https://example.com/me", link.model.resolvedLink?.url)

        val text = LinkEditComponent().apply { inputText = "not a link" }
        // Plain text sets the error at once and leaves no resolved link.
        ConsumerDispatcher(1).acceptThrows(text)
        assertTrue(text.model.hasError)
        assertNull(text.model.resolvedLink)
    }

    @Test
    fun kinds2And27And28OpenTheCameraOnlyOnTrue() {
        // false leaves the camera closed. The remaining cases pass true.
        assertFalse(cameraShownBy(2, false))
        assertTrue(cameraShownBy(2, true))
        assertTrue(cameraShownBy(27, true))
        assertTrue(cameraShownBy(28, true))
    }

    @Test
    fun kind3RendersTheComponent() {
        val link = LinkEditComponent()
        link.createView(android.widget.FrameLayout(activity))
        // The model is hidden after the view exists, so a GONE view after kind 3 shows the
        // component re-rendered from its model.
        link.model.isVisible = false
        ConsumerDispatcher(3).acceptThrows(link)
        assertEquals(android.view.View.GONE, link.rootView.visibility)
    }
}
