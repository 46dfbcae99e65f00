package com.syrino.android.features.media.attachments

import com.syrino.android.data.json.AssetData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The attachment (picture, video, file or link) that a message or post being written carries. */
class MediaAttachmentModel : BaseComponentModel<MediaAttachmentModel>() {
    /** What is attached (none at first). */
    var attachment: AssetData? = null
        private set

    fun setAttachment(attachment: AssetData?) {
        this.attachment = attachment
    }

    /** Hands the model to its click handler, as a tap on the attachment does. */
    fun signalClick() {
        onClick?.invoke(this)
    }
}
