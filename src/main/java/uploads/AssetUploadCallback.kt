package uploads

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.AssetData
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.GifPickerItemModel

/** An upload finished; [kind] 7: the GIF picked in [popup] is now [draft]'s asset, so its item settles and the popup closes. */
class AssetUploadCallback(
    val kind: Int,
    val draft: BaseDraft,
    val popup: GifPickerPopup,
    val component: GifPickerItemComponent,
    val itemModel: GifPickerItemModel,
) : MNConsumer<AssetData> {
    override fun acceptThrows(asset: AssetData) {
        when (kind) {
            7 -> {
                itemModel.markIdle()
                popup.gifInFlight = false
                popup.close()
            }
        }
    }
}
