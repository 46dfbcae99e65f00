package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * An image; a tap goes to [consumer].
 */
class ImageComponent(model: ImageComponentModel) : BaseComponent<ImageComponent, ImageComponent.ImageComponentModel>(model)
{
    override val layoutResource: Int get() = R.layout.component_image

    var consumer: MNConsumer<ImageComponent>? = null

    private lateinit var image: ImageView

    override fun onInitializeLayout(view: View)
    {
        image = ImageView(view.context).also { (view as ViewGroup).addView(it) }
        image.setOnClickListener { consumer?.accept(this) }
    }

    /** Shows the image from its top-left corner, cut to the view, else the whole image fitted. */
    fun setScaleTypeCropTop(cropTop: Boolean)
    {
        model.cropTop = cropTop
        model.markDirty()
    }

    override fun onRenderLayout()
    {
        image.scaleType = if (model.cropTop) ImageView.ScaleType.MATRIX else ImageView.ScaleType.FIT_CENTER
    }

    override fun onPopulateView() {}

    class ImageComponentModel : BaseComponentModel<ImageComponentModel>()
    {
        var cropTop = false
    }
}
