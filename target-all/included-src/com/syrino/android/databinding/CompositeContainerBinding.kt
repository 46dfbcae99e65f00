package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/composite_container.xml. */
class CompositeContainerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val container: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CompositeContainerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CompositeContainerBinding {
            val root = inflater.inflate(R.layout.composite_container, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** The container is the root itself. */
        @JvmStatic
        fun bind(rootView: View): CompositeContainerBinding =
            CompositeContainerBinding(rootView as LinearLayout, rootView)
    }
}
