/*
 * Full-size card for an internal link: the shared link card in its own layout, showing title and
 * address.
 */
package com.syrino.android.features.media.attachments.link.internal

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class InternalLinkAttachmentDefaultComponent(model: InternalLinkAttachmentModel) :
    LinkAttachmentComponent<InternalLinkAttachmentDefaultComponent, InternalLinkAttachmentModel>(model, R.layout.component_internal_link_attachment, small = false)
