/*
 * Wraps an inflated component_collapsible_container layout, a LinearLayout root with a header text
 * view and an expandedContainer frame, each exposed as a field. Both inflate overloads return
 * bind's wrapper, built from one id lookup per child.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_collapsible_container.xml. */
class ComponentCollapsibleContainerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val header: TextView,
    @JvmField val expandedContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentCollapsibleContainerBinding = inflate(inflater, null, false)

        /**
         * Inflates detached, then adds the root to parent only when attachToParent is true and
         * parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentCollapsibleContainerBinding {
            val root = inflater.inflate(R.layout.component_collapsible_container, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Both children come straight from findViewById on the root.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentCollapsibleContainerBinding = ComponentCollapsibleContainerBinding(
            rootView as LinearLayout, rootView.findViewById(R.id.header), rootView.findViewById(R.id.expandedContainer)
        )
    }
}
