package com.syrino.android.features.onboarding.external.screens.authentication.signup

import app.belrovo.SocialSignInConsumer
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.component.ExternalSocialSignInButtonModel
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The sign-up screen of a visitor creating a new network: a sign-in button for Google, Facebook and LinkedIn. */
class ExternalNetworkCreateSignUpFragmentModel(handler: SubscriptionHandler) :
    BaseBelroVoComponentFragmentModel(handler) {

    val socialButtons = listOf(R.string.sign_in_google, R.string.sign_in_facebook, R.string.sign_in_linkedin).mapIndexed { case, label ->
        ExternalSocialSignInButtonModel(MNString.fromStringRes(label)).setOnClickHandler(SocialSignInConsumer(this, case))
    }
}
