/*
 * Draws the onboarding footer from its model. The view binding is bound to the root view, and each
 * populate sets the action button's label and whether it takes taps.
 */
package com.syrino.android.features.onboarding.external.component

import com.syrino.android.R
import com.syrino.android.databinding.ComponentBelroVoFooterBinding
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The footer under an external onboarding screen: its next button, busy while its step runs. */
class BelroVoFooterComponent(model: BelroVoFooterModel) : BaseComponent<BelroVoFooterComponent, BelroVoFooterModel>(model) {

    override val layoutResource: Int get() = R.layout.component_belro_vo_footer

    val binding by AutoComponentViewBinding(this) { ComponentBelroVoFooterBinding.bind(rootView) }

    override fun onPopulateView() {
        // The label is an MNString resolved against this component: Next or Skip, whichever the
        // model last set.
        binding.actionButton.text = model.nextButtonText.get(this)
        // A busy button is disabled, so it takes no taps while its step runs.
        binding.actionButton.isEnabled = !model.isNextButtonBusy
    }
}
