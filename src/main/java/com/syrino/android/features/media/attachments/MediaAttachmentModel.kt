package com.syrino.android.features.media.attachments

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The attachment (picture, video, file or link) that a message or post being written carries. */
class MediaAttachmentModel : BaseComponentModel<MediaAttachmentModel>() {
    /** Hands the model to its click handler, as a tap on the attachment does. */
    fun signalClick() {
        onClick?.invoke(this)
    }
}
