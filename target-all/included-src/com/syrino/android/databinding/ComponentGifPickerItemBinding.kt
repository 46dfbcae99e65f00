package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_gif_picker_item.xml. */
class ComponentGifPickerItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val gifImage: ImageView,
    @JvmField val errorLoadingIcon: ImageView,
    @JvmField val spinner: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentGifPickerItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentGifPickerItemBinding {
            val root = inflater.inflate(R.layout.component_gif_picker_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ComponentGifPickerItemBinding = ComponentGifPickerItemBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.gifImage) ?: missing(rootView, R.id.gifImage),
            rootView.findViewById(R.id.errorLoadingIcon) ?: missing(rootView, R.id.errorLoadingIcon),
            rootView.findViewById(R.id.spinner) ?: missing(rootView, R.id.spinner),
        )
    }
}
