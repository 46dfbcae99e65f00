/*
 * The sign-in form's state, which here is a single email field model.
 */
package com.syrino.android.features.onboarding.external.screens.authentication.signin

import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The sign-in form. */
class ExternalSignInFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    /**
     * Created once, together with the screen model.
     */
    val emailModel = EditModel()
}
