/*
 * Binds component_navigation_button, exposing three text views, a title, a subtitle and an
 * indicator, alongside the FrameLayout root. Inflation funnels into bind, which resolves each
 * child once and passes it to the private constructor.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_navigation_button.xml. */
class ComponentNavigationButtonBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val indicator: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentNavigationButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentNavigationButtonBinding {
            val root = inflater.inflate(R.layout.component_navigation_button, parent, false)
            // Skipped without effect when parent is null.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each field maps to an id prefixed with navigation_button_, for example title to
         * navigation_button_title, and the lookups run in argument order after the root cast.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentNavigationButtonBinding = ComponentNavigationButtonBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.navigation_button_title),
            rootView.findViewById(R.id.navigation_button_subtitle),
            rootView.findViewById(R.id.navigation_button_indicator),
        )
    }
}
