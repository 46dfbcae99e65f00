package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_checkbox.xml. */
class ComponentCheckboxBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val checkbox: CheckBox,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentCheckboxBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentCheckboxBinding {
            val root = inflater.inflate(R.layout.component_checkbox, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ComponentCheckboxBinding = ComponentCheckboxBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.checkbox) ?: missing(rootView, R.id.checkbox),
        )
    }
}
