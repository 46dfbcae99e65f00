/*
 * Model for both space link cards, large and small. It holds the link under its own name and as
 * attachment.
 */
package com.syrino.android.features.media.attachments.link.space

import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.LinkAttachmentModel

class SpaceLinkAttachmentModel(val spaceLinkAttachment: LinkAttachment) : LinkAttachmentModel<SpaceLinkAttachmentModel>(spaceLinkAttachment)
