/*
 * Checks that the image dialog, given a local file path as its URL, hides its spinner once the
 * picture has loaded and closes when its root view is tapped. The picture is written to a temp
 * file so loading needs no network.
 */
package com.syrino.android.ui.dialogs

import android.graphics.Bitmap
import android.view.View
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.io.File

class ViewImageDialogTest : OnMainActivity() {
    @Test
    fun showsThePictureOnceLoadedAndATapCloses() {
        val picture = File.createTempFile("thumb", ".png").apply { deleteOnExit() }
        // An 8x8 ARGB bitmap compressed as PNG at quality 100 gives the dialog a real picture it
        // can decode.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val dialog = ViewImageDialog.createUsingUrl(picture.path)
        dialog.show()
        ShadowLooper.idleMainLooper()
        val binding = dialog.binding!!
        // Loading may still be going on after the first idle, so the test waits on the spinner's
        // visibility instead of assuming a set number of idles.
        idleUntil { binding.spinner.visibility != View.VISIBLE }
        assertEquals(View.GONE, binding.spinner.visibility)

        binding.root.performClick()
        ShadowLooper.idleMainLooper()
        // A null lookup by the tag shows the tap removed the dialog from the fragment manager.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("ViewImageDialog"))
    }
}
