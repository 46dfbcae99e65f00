/*
 * Full-size card for a plan link: the shared link card in its plan layout, with title and address.
 */
package com.syrino.android.features.media.attachments.link.plan

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class PlanLinkAttachmentDefaultComponent(model: PlanLinkAttachmentModel) :
    LinkAttachmentComponent<PlanLinkAttachmentDefaultComponent, PlanLinkAttachmentModel>(model, R.layout.component_plan_link_attachment, small = false)
