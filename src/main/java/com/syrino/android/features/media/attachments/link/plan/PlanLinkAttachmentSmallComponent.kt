/*
 * Small card for a plan link: the shared link card in its small plan layout, showing only the
 * title.
 */
package com.syrino.android.features.media.attachments.link.plan

import com.syrino.android.R
import com.syrino.android.features.media.attachments.link.LinkAttachmentComponent

class PlanLinkAttachmentSmallComponent(model: PlanLinkAttachmentModel) :
    LinkAttachmentComponent<PlanLinkAttachmentSmallComponent, PlanLinkAttachmentModel>(model, R.layout.component_plan_link_small_attachment, small = true)
