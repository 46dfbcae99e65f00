/*
 * Binds component_membership_status_at_a_glance and exposes its statusLabel text view next to the
 * FrameLayout root; both inflate paths end in bind, which performs the single lookup.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_membership_status_at_a_glance.xml. */
class ComponentMembershipStatusAtAGlanceBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val statusLabel: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentMembershipStatusAtAGlanceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentMembershipStatusAtAGlanceBinding {
            // Not attaching here keeps the return value the inflated root.
            val root = inflater.inflate(R.layout.component_membership_status_at_a_glance, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * statusLabel is found by id anywhere under the root, once, when bind runs; later changes
         * to the tree do not refresh the field.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentMembershipStatusAtAGlanceBinding = ComponentMembershipStatusAtAGlanceBinding(rootView as FrameLayout, rootView.findViewById(R.id.statusLabel))
    }
}
