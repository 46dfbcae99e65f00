package com.syrino.android.features.onboarding.external.screens.forgotpassword

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** Sending the password reset email. Shows its title. */
class ExternalForgotPasswordSendingFragment : MBFragment() {
    override val screenTitle get() = R.string.forgot_password_sending_title
}
