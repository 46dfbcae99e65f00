/*
 * Full-size card for an external link: the shared link card in its own layout, showing title and
 * address.
 */
package com.syrino.android.features.media.attachments.link.external

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class ExternalLinkAttachmentDefaultComponent(model: ExternalLinkAttachmentModel) :
    LinkAttachmentComponent<ExternalLinkAttachmentDefaultComponent, ExternalLinkAttachmentModel>(model, R.layout.component_external_link_attachment, small = false)
