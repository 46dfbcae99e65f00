package com.syrino.android.features.media.attachments.link

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The model of an embedded link's card: a tap goes to the click handler when one is set, else the link opens. */
abstract class LinkAttachmentModel<M : LinkAttachmentModel<M>>(val attachment: LinkAttachment) : BaseComponentModel<M>() {
    fun hasClickHandler(): Boolean = onClick != null

    @Suppress("UNCHECKED_CAST")
    fun signalClick() {
        onClick?.invoke(this as M)
    }
}
