package errors

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.ui.utils.DialogUtil

/** A GIF's upload failed; [kind] 2 lets [popup] take another pick and shows the error. */
class GifUploadErrorHandler(val popup: GifPickerPopup, val kind: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(error: CommandError) {
        when (kind) {
            2 -> {
                popup.gifInFlight = false
                DialogUtil.showError(error)
            }
        }
    }
}
