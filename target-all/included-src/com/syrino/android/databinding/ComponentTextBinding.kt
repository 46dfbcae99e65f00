package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.syrino.android.R
import com.syrino.android.ui.views.CoachmarkView
import com.syrino.android.ui.views.CustomTextView

/** View binding of res/layout/component_text.xml. */
class ComponentTextBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val body: CustomTextView,
    @JvmField val coachmark: CoachmarkView,
    @JvmField val spinner: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentTextBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentTextBinding {
            val root = inflater.inflate(R.layout.component_text, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ComponentTextBinding = ComponentTextBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.body) ?: missing(rootView, R.id.body),
            rootView.findViewById(R.id.coachmark) ?: missing(rootView, R.id.coachmark),
            rootView.findViewById(R.id.spinner) ?: missing(rootView, R.id.spinner),
        )
    }
}
