package com.syrino.android.features.onboarding.external.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A "continue with Google / Facebook / LinkedIn" button of the sign-up screens. */
class ExternalSocialSignInButtonModel : BaseComponentModel<ExternalSocialSignInButtonModel>()
