/*
 * Full-size card for an event link: the shared link card in its event layout, with title and
 * address.
 */
package com.syrino.android.features.media.attachments.link.event

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class EventLinkAttachmentDefaultComponent(model: EventLinkAttachmentModel) :
    LinkAttachmentComponent<EventLinkAttachmentDefaultComponent, EventLinkAttachmentModel>(model, R.layout.component_event_link_attachment, small = false)
