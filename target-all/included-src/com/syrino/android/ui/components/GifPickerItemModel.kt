package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * One GIF offered by the GIF picker: a small preview to show, and the original that is sent when
 * it is picked.
 */
class GifPickerItemModel(
    val previewUrl: String,
    val originalUrl: String,
) : BaseComponentModel<GifPickerItemModel>() {
    var isGifLoaded = false
        private set
    var isFailedToLoad = false
        private set

    fun setGifLoaded(loaded: Boolean) {
        isGifLoaded = loaded
    }

    fun setFailedToLoad(failed: Boolean) {
        isFailedToLoad = failed
    }
}
