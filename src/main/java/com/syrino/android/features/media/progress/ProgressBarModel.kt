package com.syrino.android.features.media.progress

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** How far something being processed (a video, for example) has come, in percent. */
class ProgressBarModel @JvmOverloads constructor(currentProgress: Int = 0) : BaseComponentModel<ProgressBarModel>() {
    var currentProgress: Int = currentProgress
        private set

    /** Sets the progress (kept within 0 to 100) and shows it. */
    fun setCurrentProgress(progress: Int) {
        currentProgress = progress.coerceIn(0, 100)
        markDirty()
    }
}
