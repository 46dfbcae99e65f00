package com.syrino.android.features.onboarding.external.component

import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString

/** A "continue with Google / Facebook / LinkedIn" button of the sign-up screens. */
class ExternalSocialSignInButtonModel(text: MNString = MNString.EMPTY) : ButtonModel(text)
