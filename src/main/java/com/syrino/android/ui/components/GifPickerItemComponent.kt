/*
 * Shows one GIF picker tile. When the layout is initialised, the tile becomes clickable and starts
 * loading its preview. The bytes are read on a shared pool, from the network when the url starts
 * with "http" and from a file otherwise. They are decoded to a bitmap and handed back to the main
 * thread. Populating and spinner calls only toggle the error icon and the spinner.
 */
package com.syrino.android.ui.components

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import com.syrino.android.R
import com.syrino.android.databinding.ComponentGifPickerItemBinding
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import ui.lazy.GifLoadAction
import ui.lazy.BindingSupplier

/**
 * A GIF picker tile: loads the preview off the main thread, then shows it, or an error icon when it
 * can't be loaded. A spinner shows while the model is busy (its GIF being sent).
 */
class GifPickerItemComponent(model: GifPickerItemModel) : BaseComponent<GifPickerItemComponent, GifPickerItemModel>(model) {

    override val layoutResource: Int get() = R.layout.component_gif_picker_item

    val binding by AutoComponentViewBinding(this) { BindingSupplier(this, 2)() as ComponentGifPickerItemBinding }

    override fun onInitializeLayout(view: View) {
        attachViewClickListener(view)
        load()
    }

    override fun onPopulateView() {
        binding.errorLoadingIcon.visible(model.isFailedToLoad)
        binding.spinner.visible(model.isBusy)
    }

    override fun onShowSpinner(busy: Boolean) {
        super.onShowSpinner(busy)
        binding.spinner.visible(busy)
    }

    private fun load() {
        val url = model.previewUrl
        loader.execute {
            // A read or decode failure leaves the bitmap null and takes the failure branch. So do
            // bytes that BitmapFactory can't decode, because it returns null for them.
            val bitmap: Bitmap? = runCatching {
                val bytes = if (url.startsWith("http")) URL(url).readBytes() else File(url).readBytes()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }.getOrNull()
            main.post {
                if (bitmap != null) {
                    binding.gifImage.setImageBitmap(bitmap)
                    GifLoadAction(this, 0).run()
                } else {
                    GifLoadAction(this, 1).run()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every tile, so at most two previews load at once. Results are posted through
         * the main-looper Handler, where views may be touched.
         */
        private val loader = Executors.newFixedThreadPool(2)
        private val main = Handler(Looper.getMainLooper())
    }
}
