/*
 * Model for both poll link cards, large and small. It holds the link under its own name and as
 * attachment.
 */
package com.syrino.android.features.media.attachments.link.poll

import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.LinkAttachmentModel

class PollLinkAttachmentModel(val pollLinkAttachment: LinkAttachment) : LinkAttachmentModel<PollLinkAttachmentModel>(pollLinkAttachment)
