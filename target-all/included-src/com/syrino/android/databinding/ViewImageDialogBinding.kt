package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/view_image_dialog.xml. */
class ViewImageDialogBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val image: ImageView,
    @JvmField val spinner: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewImageDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewImageDialogBinding {
            val root = inflater.inflate(R.layout.view_image_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewImageDialogBinding = ViewImageDialogBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.image) ?: missing(rootView, R.id.image),
            rootView.findViewById(R.id.spinner) ?: missing(rootView, R.id.spinner),
        )
    }
}
