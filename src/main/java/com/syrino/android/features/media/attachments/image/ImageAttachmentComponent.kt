package com.syrino.android.features.media.attachments.image

import com.syrino.android.R
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/** An image attached to a post or a draft. */
class ImageAttachmentComponent(model: ContainerModel = ContainerModel()) : BaseComponent<ImageAttachmentComponent, ContainerModel>(model) {
    override val layoutResource: Int get() = R.layout.component_image_attachment
}
