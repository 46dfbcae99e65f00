/*
 * Inflates the footer layout and exposes a view binding for it, created through
 * AutoComponentViewBinding.
 */
package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The footer under an internal onboarding screen's body. */
class InternalOnboardingFooterComponent(model: InternalOnboardingFooterModel) :
    BaseComponent<InternalOnboardingFooterComponent, InternalOnboardingFooterModel>(model) {

    override val layoutResource: Int get() = R.layout.component_internal_onboarding_footer

    /**
     * The binding is made by binding rootView, so read it only after the layout is inflated.
     */
    val binding by com.syrino.android.ui.components.todo.base.AutoComponentViewBinding(this) {
        com.syrino.android.databinding.ComponentInternalOnboardingFooterBinding.bind(rootView)
    }
}
