/*
 * Small card for an internal link: the shared link card in its compact layout, showing only the
 * one-line title.
 */
package com.syrino.android.features.media.attachments.link.internal

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class InternalLinkAttachmentSmallComponent(model: InternalLinkAttachmentModel) :
    LinkAttachmentComponent<InternalLinkAttachmentSmallComponent, InternalLinkAttachmentModel>(model, R.layout.component_internal_link_small_attachment, small = true)
