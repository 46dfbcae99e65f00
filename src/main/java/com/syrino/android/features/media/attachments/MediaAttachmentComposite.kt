package com.syrino.android.features.media.attachments

import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** The attachment of a message or post being written, made of the parts that show it. */
class MediaAttachmentComposite(model: MediaAttachmentModel) :
    BaseCompositeComponent<MediaAttachmentComposite, MediaAttachmentModel>(model) {
    override fun onPopulateView() {}
}
