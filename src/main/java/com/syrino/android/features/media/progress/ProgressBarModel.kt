package com.syrino.android.features.media.progress

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** How far something being processed (a video, for example) has come, in percent. */
class ProgressBarModel @JvmOverloads constructor(currentProgress: Int = 0) : BaseComponentModel<ProgressBarModel>() {
    /** Set, it is kept within 0 to 100 and shown. */
    var currentProgress: Int = currentProgress
        @JvmName("updateCurrentProgress") set(value) {
            field = value.coerceIn(0, 100)
            markDirty()
        }

    fun setCurrentProgress(progress: Int) {
        currentProgress = progress
    }
}
