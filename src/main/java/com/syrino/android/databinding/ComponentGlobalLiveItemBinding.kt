/*
 * Binds the component_global_live_item tree, whose views are named for a collapsed and an expanded
 * state under one FrameLayout root. Unlike the bindings that take children as constructor
 * arguments, this one runs every child lookup in property initializers, in declaration order, at
 * the moment bind constructs it. Callers get all twelve child views resolved once and reused for
 * the lifetime of the binding.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R
import com.syrino.android.ui.views.AvatarView
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.IconWithTextView
import com.syrino.android.ui.views.StackedAvatarView

/** View binding of res/layout/component_global_live_item.xml. */
class ComponentGlobalLiveItemBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /**
     * Each search covers the whole tree under rootView, so nested views such as the titles are
     * found directly by id rather than through their containers.
     */
    val collapsedLiveContainer: ConstraintLayout = rootView.findViewById(R.id.collapsed_live_container)
    val collapsedLiveTitle: TextView = rootView.findViewById(R.id.collapsed_live_title)
    val collapsedLivePresence: IconWithTextView = rootView.findViewById(R.id.collapsed_live_presence)
    val collapsedStackedAvatar: StackedAvatarView = rootView.findViewById(R.id.collapsed_stacked_avatar)
    val expandedLiveContainer: LinearLayout = rootView.findViewById(R.id.expanded_live_container)
    val expandedLiveHeader: ConstraintLayout = rootView.findViewById(R.id.expanded_live_header)
    val expandedLiveIndicator: BadgeView = rootView.findViewById(R.id.expanded_live_indicator)
    val expandedLivePresence: IconWithTextView = rootView.findViewById(R.id.expanded_live_presence)
    val expandedLiveInfo: LinearLayout = rootView.findViewById(R.id.expanded_live_info)
    val expandedLiveTitle: TextView = rootView.findViewById(R.id.expanded_live_title)
    val expandedLiveCreatorAvatar: AvatarView = rootView.findViewById(R.id.expanded_live_creator_avatar)
    val expandedLiveCreatorName: TextView = rootView.findViewById(R.id.expanded_live_creator_name)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentGlobalLiveItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentGlobalLiveItemBinding {
            val root = inflater.inflate(R.layout.component_global_live_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        // The cast is evaluated before the constructor runs, so a root that is not a FrameLayout
        // throws ClassCastException before any child lookup is tried.
        @JvmStatic
        fun bind(rootView: View): ComponentGlobalLiveItemBinding = ComponentGlobalLiveItemBinding(rootView as FrameLayout)
    }
}
