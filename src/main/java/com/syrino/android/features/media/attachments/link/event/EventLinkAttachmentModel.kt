/*
 * Model for both event link cards, large and small. It holds the link under its own name and as
 * attachment.
 */
package com.syrino.android.features.media.attachments.link.event

import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.LinkAttachmentModel

class EventLinkAttachmentModel(val eventLinkAttachment: LinkAttachment) : LinkAttachmentModel<EventLinkAttachmentModel>(eventLinkAttachment)
