package com.syrino.android.features.media.attachments.file

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The model of an attached file's card: a tap goes to the click handler when one is set, else the file downloads. */
class FileAttachmentModel(val fileAttachment: FileAttachment) : BaseComponentModel<FileAttachmentModel>() {
    fun hasClickHandler(): Boolean = onClick != null

    fun signalClick() {
        onClick?.invoke(this)
    }
}
