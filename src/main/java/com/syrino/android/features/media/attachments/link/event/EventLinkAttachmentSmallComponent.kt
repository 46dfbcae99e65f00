/*
 * Small card for an event link: the shared link card in its small event layout, showing only the
 * title.
 */
package com.syrino.android.features.media.attachments.link.event

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class EventLinkAttachmentSmallComponent(model: EventLinkAttachmentModel) :
    LinkAttachmentComponent<EventLinkAttachmentSmallComponent, EventLinkAttachmentModel>(model, R.layout.component_event_link_small_attachment, small = true)
