package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R
import com.syrino.android.ui.views.PrefixedStackedAvatarView

/** View binding of res/layout/component_stacked_avatar.xml. */
class ComponentStackedAvatarBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val stackedAvatar: PrefixedStackedAvatarView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentStackedAvatarBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentStackedAvatarBinding {
            val root = inflater.inflate(R.layout.component_stacked_avatar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ComponentStackedAvatarBinding = ComponentStackedAvatarBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.stackedAvatar) ?: missing(rootView, R.id.stackedAvatar),
        )
    }
}
