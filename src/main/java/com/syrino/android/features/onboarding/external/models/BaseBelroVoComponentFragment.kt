package com.syrino.android.features.onboarding.external.models

import com.syrino.android.features.onboarding.external.component.BelroVoFooterComponent
import com.syrino.android.ui.fragments.component.FullComponentFragment

/**
 * Base of the external onboarding screens: its model comes from onSetupViewModel, and the
 * model's footer (when it has one) shows under the body.
 */
abstract class BaseBelroVoComponentFragment<VM : Any> : FullComponentFragment() {
    /** Set in onSetupComponents; reading it before throws UninitializedPropertyAccessException. */
    lateinit var viewModel: VM

    lateinit var footerComponent: BelroVoFooterComponent

    abstract fun onSetupViewModel(): VM

    override fun onSetupComponents() {
        viewModel = onSetupViewModel()
        (viewModel as? BaseBelroVoComponentFragmentModel)?.footerModel?.let {
            footerComponent = BelroVoFooterComponent(it)
            addFooterComponent(footerComponent)
        }
    }
}
