package com.syrino.android.features.media.attachments.video

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A video attached to something being written: its address, and what removing it runs. */
class VideoAttachmentModel @JvmOverloads constructor(var videoUrl: String? = null) : BaseComponentModel<VideoAttachmentModel>() {
    var onRemoveAttachment: Runnable? = null
}
