/*
 * Small card for a poll link: the shared link card in its small poll layout, showing only the
 * title.
 */
package com.syrino.android.features.media.attachments.link.poll

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class PollLinkAttachmentSmallComponent(model: PollLinkAttachmentModel) :
    LinkAttachmentComponent<PollLinkAttachmentSmallComponent, PollLinkAttachmentModel>(model, R.layout.component_poll_link_small_attachment, small = true)
