/*
 * Records the outcome of a GIF load on a picker item. Index 0 marks it loaded, and any other index
 * marks it failed and shows the error icon.
 */
package ui.lazy

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.GifPickerItemComponent
import java.io.Serializable

class GifLoadAction(
    val component: GifPickerItemComponent,
    val index: Int
) : MNAction, Serializable {
    override fun runThrows() {
        when (index) {
            0 -> {
                component.model.setGifLoaded(true)
            }
            else -> {
                component.model.setFailedToLoad(true)
                component.binding.errorLoadingIcon.visible(true)
            }
        }
    }
}
