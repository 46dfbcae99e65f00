/*
 * Small card for a space link: the shared link card in its small space layout, showing only the
 * title.
 */
package com.syrino.android.features.media.attachments.link.space

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class SpaceLinkAttachmentSmallComponent(model: SpaceLinkAttachmentModel) :
    LinkAttachmentComponent<SpaceLinkAttachmentSmallComponent, SpaceLinkAttachmentModel>(model, R.layout.component_space_link_small_attachment, small = true)
