package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_space_link_small_attachment.xml. */
class ComponentSpaceLinkSmallAttachmentBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentSpaceLinkSmallAttachmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentSpaceLinkSmallAttachmentBinding {
            val root = inflater.inflate(R.layout.component_space_link_small_attachment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ComponentSpaceLinkSmallAttachmentBinding = ComponentSpaceLinkSmallAttachmentBinding(rootView as FrameLayout)
    }
}
