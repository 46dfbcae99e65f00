package com.syrino.android.ui.components

import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.extensions.load
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows an [ImageModel]'s picture filling the view, cropped at the sides and bottom when it is set to
 * crop from the top; a tap goes to [consumer].
 */
class ImageComponent(model: ImageModel) : BaseComponent<ImageComponent, ImageModel>(model) {

    override val layoutResource: Int get() = R.layout.component_image

    /** Handed the component when its picture is tapped. */
    var consumer: MNConsumer<ImageComponent>? = null

    private var cropTop = false
    private lateinit var image: ImageView

    fun setScaleTypeCropTop(cropTop: Boolean): ImageComponent {
        this.cropTop = cropTop
        if (isViewAvailable) render()
        return this
    }

    override fun onInitializeLayout(view: View) {
        image = ImageView(view.context).also { (view as ViewGroup).addView(it) }
        image.setOnClickListener { consumer?.accept(this) }
        image.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> fitTop() }
    }

    override fun onRenderLayout() {
        image.scaleType = if (cropTop) ImageView.ScaleType.MATRIX else ImageView.ScaleType.CENTER_CROP
        fitTop()
    }

    override fun onPopulateView() {
        if (image.tag != model.url) image.load(model.url, null)
    }

    /** Scales the picture to cover the view, its top edge at the view's top and centred across. */
    private fun fitTop() {
        val drawable = image.drawable ?: return
        if (!cropTop || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        val scale = maxOf(image.width.toFloat() / drawable.intrinsicWidth, image.height.toFloat() / drawable.intrinsicHeight)
        image.imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((image.width - drawable.intrinsicWidth * scale) / 2, 0f)
        }
    }
}
