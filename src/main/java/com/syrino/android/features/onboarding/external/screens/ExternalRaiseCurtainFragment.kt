package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.app.component.fancyspinner.FancySpinnerComponent
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shown while the network opens to a new member: a spinner that turns to a check. */
class ExternalRaiseCurtainFragment : BaseBelroVoComponentFragment<ExternalRaiseCurtainFragmentModel>() {

    val spinnerComponent: BaseComponent<*, *> = FancySpinnerComponent(FancySpinnerModel())

    override fun onSetupViewModel() = ExternalRaiseCurtainFragmentModel()

    override fun onSetupComponents() {
        super.onSetupComponents()
        addBodyComponent(spinnerComponent)
    }
}
