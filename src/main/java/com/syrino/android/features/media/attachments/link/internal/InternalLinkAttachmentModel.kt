/*
 * Model for both internal link cards. It keeps the same link as internalLinkAttachment and as the
 * base's attachment.
 */
package com.syrino.android.features.media.attachments.link.internal

import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.LinkAttachmentModel

class InternalLinkAttachmentModel(val internalLinkAttachment: LinkAttachment) : LinkAttachmentModel<InternalLinkAttachmentModel>(internalLinkAttachment)
