package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R
import com.syrino.android.ui.views.CustomTextView

/** View binding of res/layout/component_dropdown.xml. */
class ComponentDropdownBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val header: CustomTextView,
    @JvmField val dropdownContainer: LinearLayout,
    @JvmField val selectedItem: CustomTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentDropdownBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentDropdownBinding {
            val root = inflater.inflate(R.layout.component_dropdown, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ComponentDropdownBinding = ComponentDropdownBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.header) ?: missing(rootView, R.id.header),
            rootView.findViewById(R.id.dropdownContainer) ?: missing(rootView, R.id.dropdownContainer),
            rootView.findViewById(R.id.selectedItem) ?: missing(rootView, R.id.selectedItem),
        )
    }
}
