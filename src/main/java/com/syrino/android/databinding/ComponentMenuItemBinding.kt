/*
 * Binds component_menu_item and exposes its title text view and progress spinner beside the
 * FrameLayout root; both inflate overloads hand the new view to bind for the lookups.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_menu_item.xml. */
class ComponentMenuItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val title: TextView,
    @JvmField val spinner: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentMenuItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentMenuItemBinding {
            val root = inflater.inflate(R.layout.component_menu_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The fields take the views with ids menu_item_title and menu_item_spinner, so the Kotlin
         * names differ from the XML ids; renaming either id means updating this call.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentMenuItemBinding = ComponentMenuItemBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.menu_item_title),
            rootView.findViewById(R.id.menu_item_spinner),
        )
    }
}
