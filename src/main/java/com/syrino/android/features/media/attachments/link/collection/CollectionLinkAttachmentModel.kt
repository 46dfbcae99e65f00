/*
 * Model for a collection link card. It holds the same link as collectionAttachment and as the base
 * model's attachment.
 */
package com.syrino.android.features.media.attachments.link.collection

import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.LinkAttachmentModel

class CollectionLinkAttachmentModel(val collectionAttachment: LinkAttachment) : LinkAttachmentModel<CollectionLinkAttachmentModel>(collectionAttachment)
