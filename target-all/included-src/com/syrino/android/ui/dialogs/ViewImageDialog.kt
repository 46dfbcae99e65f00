package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.databinding.ViewImageDialogBinding
import com.syrino.android.extensions.gone
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * A picture shown over the whole screen, on a dark backdrop; a tap anywhere closes it. A spinner
 * shows until the picture has loaded (it stays when the picture can't be had).
 */
class ViewImageDialog : MBDialog() {

    var imageUrl: String = ""
        private set

    var binding: ViewImageDialogBinding? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewImageDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.root.setOnClickListener { dismiss() }
        val url = imageUrl
        loader.execute {
            val bitmap = runCatching {
                val bytes = if (url.startsWith("http")) URL(url).readBytes() else File(url).readBytes()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }.getOrNull() ?: return@execute
            main.post {
                binding.image.setImageBitmap(bitmap)
                binding.spinner.gone()
            }
        }
        return binding.root
    }

    companion object {
        private val loader = Executors.newSingleThreadExecutor()
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        fun createUsingUrl(url: String): ViewImageDialog = ViewImageDialog().also { it.imageUrl = url }
    }
}
