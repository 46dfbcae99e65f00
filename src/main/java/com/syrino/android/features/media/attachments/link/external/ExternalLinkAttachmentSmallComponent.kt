/*
 * Small card for an external link: the shared link card in its compact layout, showing only the
 * one-line title.
 */
package com.syrino.android.features.media.attachments.link.external

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class ExternalLinkAttachmentSmallComponent(model: ExternalLinkAttachmentModel) :
    LinkAttachmentComponent<ExternalLinkAttachmentSmallComponent, ExternalLinkAttachmentModel>(model, R.layout.component_external_link_small_attachment, small = true)
