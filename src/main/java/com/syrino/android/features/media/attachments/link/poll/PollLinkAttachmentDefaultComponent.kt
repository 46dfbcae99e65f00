/*
 * Full-size card for a poll link: the shared link card in its poll layout, with title and address.
 */
package com.syrino.android.features.media.attachments.link.poll

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class PollLinkAttachmentDefaultComponent(model: PollLinkAttachmentModel) :
    LinkAttachmentComponent<PollLinkAttachmentDefaultComponent, PollLinkAttachmentModel>(model, R.layout.component_poll_link_attachment, small = false)
