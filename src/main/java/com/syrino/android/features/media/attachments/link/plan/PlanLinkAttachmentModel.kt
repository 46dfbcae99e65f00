/*
 * Model for both plan link cards, large and small. It holds the link under its own name and as
 * attachment.
 */
package com.syrino.android.features.media.attachments.link.plan

import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.LinkAttachmentModel

class PlanLinkAttachmentModel(val planLinkAttachment: LinkAttachment) : LinkAttachmentModel<PlanLinkAttachmentModel>(planLinkAttachment)
