package com.syrino.android.features.onboarding.external.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The "signed in as" row of the external onboarding screens: a tap manages the account. */
class ExternalSignedInAsModel : BaseComponentModel<ExternalSignedInAsModel>()
