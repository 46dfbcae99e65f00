package com.syrino.android.features.content.gifs.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The popup where the member picks a GIF to post. */
class GifPickerPopup : MBFragment() {
    override val screenTitle get() = R.string.gif_picker_title

    /** A picked GIF is being uploaded; another pick waits for it. */
    var gifInFlight = false

    companion object
}
