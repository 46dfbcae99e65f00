/*
 * Full-size card for a space link: the shared link card in its space layout, with title and
 * address.
 */
package com.syrino.android.features.media.attachments.link.space

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class SpaceLinkAttachmentDefaultComponent(model: SpaceLinkAttachmentModel) :
    LinkAttachmentComponent<SpaceLinkAttachmentDefaultComponent, SpaceLinkAttachmentModel>(model, R.layout.component_space_link_attachment, small = false)
