/*
 * Binds component_internal_onboarding_footer and exposes the action_button and
 * action_button_layout views beside the FrameLayout root. Both children are looked up once in bind
 * and handed to the private constructor. They are plain vals rather than @JvmField, so Java
 * callers reach them through getters.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_internal_onboarding_footer.xml. */
class ComponentInternalOnboardingFooterBinding private constructor(
    private val rootView: FrameLayout,
    val actionButtonLayout: FrameLayout,
    val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComponentInternalOnboardingFooterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentInternalOnboardingFooterBinding {
            // Not attaching here keeps the return value pointing at the inflated root instead of
            // parent.
            val root = inflater.inflate(R.layout.component_internal_onboarding_footer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root cast is the first argument, so a wrong root type fails before either lookup
         * runs.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentInternalOnboardingFooterBinding =
            ComponentInternalOnboardingFooterBinding(rootView as FrameLayout, rootView.findViewById(R.id.action_button_layout), rootView.findViewById(R.id.action_button))
    }
}
