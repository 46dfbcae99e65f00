/*
 * Binds the flex space fragment layout, keeping its FrameLayout root and a background ImageView;
 * only the three-argument inflate is offered, and it ends in bind.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/fragment_flex_space.xml. */
class FragmentFlexSpaceBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val backgroundImageView: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFlexSpaceBinding {
            val root = inflater.inflate(R.layout.fragment_flex_space, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The image view is found by R.id.backgroundImageView in the root's tree while the binding
         * is built, after the root has been cast to FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentFlexSpaceBinding =
            FragmentFlexSpaceBinding(rootView as FrameLayout, rootView.findViewById(R.id.backgroundImageView))
    }
}
