/*
 * Wraps an already inflated component_belro_vo_footer view; with only bind offered, callers
 * inflate the layout themselves.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_belro_vo_footer.xml. */
class ComponentBelroVoFooterBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val actionButtonLayout: FrameLayout,
    @JvmField val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * actionButtonLayout is the root FrameLayout itself, so two fields refer to one view;
         * actionButton is found by id.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentBelroVoFooterBinding =
            ComponentBelroVoFooterBinding(rootView as FrameLayout, rootView, rootView.findViewById(R.id.actionButton))
    }
}
