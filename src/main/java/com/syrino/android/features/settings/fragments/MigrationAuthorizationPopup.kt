package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * Asks a member to bring over the subscriptions bought elsewhere: by a verification email first
 * when [requiresEmailVerification], else at once. Shows its title.
 */
class MigrationAuthorizationPopup : MBFragment() {
    override val screenTitle get() = R.string.migration_authorization_title

    val requiresEmailVerification: Boolean get() = getArgumentSafe(ARG_REQUIRES_EMAIL_VERIFICATION, false)

    companion object {
        private const val ARG_REQUIRES_EMAIL_VERIFICATION = "requires_email_verification"

        @JvmStatic
        fun create(requiresEmailVerification: Boolean) = MigrationAuthorizationPopup().apply {
            arguments = Bundle().apply { putBoolean(ARG_REQUIRES_EMAIL_VERIFICATION, requiresEmailVerification) }
        }
    }
}
