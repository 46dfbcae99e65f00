package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_avatar_detail.xml. */
class ComponentAvatarDetailBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val avatarDescription: TextView,
    @JvmField val spinnerView: ProgressBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentAvatarDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentAvatarDetailBinding {
            val root = inflater.inflate(R.layout.component_avatar_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ComponentAvatarDetailBinding = ComponentAvatarDetailBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.avatarDescription) ?: missing(rootView, R.id.avatarDescription),
            rootView.findViewById(R.id.spinnerView) ?: missing(rootView, R.id.spinnerView),
        )
    }
}
