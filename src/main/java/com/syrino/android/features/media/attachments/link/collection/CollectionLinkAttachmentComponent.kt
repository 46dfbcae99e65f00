/*
 * Full-size card for a link to a collection: the shared link card in its own layout, showing title
 * and address.
 */
package com.syrino.android.features.media.attachments.link.collection

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class CollectionLinkAttachmentComponent(model: CollectionLinkAttachmentModel) :
    LinkAttachmentComponent<CollectionLinkAttachmentComponent, CollectionLinkAttachmentModel>(model, R.layout.component_collection_link_attachment, small = false)
