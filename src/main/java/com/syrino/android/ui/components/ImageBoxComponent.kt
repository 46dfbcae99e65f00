/*
 * Adds an ImageView to the root when the layout is initialised and loads the model's url into it
 * on populate.
 */
package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syrino.android.R
import com.syrino.android.databinding.ComponentImageBoxBinding
import com.syrino.android.extensions.load
import com.syrino.android.ui.components.todo.base.BaseComponent
import ui.lazy.BindingSupplier

/** An [ImageModel]'s picture in a box that can be hidden as a whole. */
class ImageBoxComponent(model: ImageModel) : BaseComponent<ImageBoxComponent, ImageModel>(model) {

    override val layoutResource: Int get() = R.layout.component_image_box

    private lateinit var image: ImageView

    fun binding() = BindingSupplier(this, 4)() as ComponentImageBoxBinding

    override fun onInitializeLayout(view: View) {
        image = ImageView(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onPopulateView() {
        // A load starts only when the view's tag differs from model.url. With a null url and a
        // null tag, null equals null, so load is never called.
        if (image.tag != model.url) image.load(model.url, null)
    }
}
