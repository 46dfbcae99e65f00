/*
 * Checks two outcomes GifLoadAction handles for a GIF picker tile. Kind 0 marks the preview loaded
 * and leaves the error icon hidden. A failed load, reached through the tile's own attempt to load
 * a path that does not exist, marks the tile failed and shows the icon.
 */
package ui.lazy

import android.view.View
import android.widget.FrameLayout
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.GifPickerItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GifLoadActionTest {
    private fun tile(previewUrl: String): GifPickerItemComponent {
        val component = GifPickerItemComponent(GifPickerItemModel(previewUrl, "https://gifs.example.test/original.gif"))
        component.createView(FrameLayout(RuntimeEnvironment.getApplication()))
        return component
    }

    @Test
    fun aLoadedPreviewIsMarkedLoaded() {
        val component = tile("/nowhere/preview.gif")
        // Runs kind 0 directly, as if loading had succeeded, even though the preview path does not
        // exist.
        GifLoadAction(component, 0).run()
        assertTrue(component.model.isGifLoaded)
        assertEquals(View.GONE, component.binding.errorLoadingIcon.visibility)
    }

    @Test
    fun aPreviewThatCantBeLoadedShowsTheErrorIcon() {
        val component = tile("/nowhere/preview.gif")
        // The tile's own load fails (no such file) and hands the failure to GifLoadAction.
        OnMainActivity.idleUntil { component.model.isFailedToLoad }
        assertTrue(component.model.isFailedToLoad)
        assertEquals(View.VISIBLE, component.binding.errorLoadingIcon.visibility)
    }
}
