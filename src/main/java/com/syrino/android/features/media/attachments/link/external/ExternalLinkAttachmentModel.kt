/*
 * Model for both external link cards. It keeps the same link as externalLinkAttachment and as the
 * base's attachment.
 */
package com.syrino.android.features.media.attachments.link.external

import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.LinkAttachmentModel

class ExternalLinkAttachmentModel(val externalLinkAttachment: LinkAttachment) : LinkAttachmentModel<ExternalLinkAttachmentModel>(externalLinkAttachment)
