package com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin

import android.app.Activity
import android.content.Intent
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.utils.DialogUtil

/**
 * Signing in with a LinkedIn account. This build has no LinkedIn sign-in service: the dialog
 * closes as soon as it shows, as if cancelled, and [linkedInUser] stays null. A result handed in
 * through [setReturnIntent] (a token) makes it the LinkedIn credential.
 */
class ExternalLinkedInDialog : MBDialog() {

    var linkedInUser: ExternalUserCredentials? = null
        private set

    fun setReturnIntent(intent: Intent) {
        val token = intent.getStringExtra("result_token")
        linkedInUser = if (intent.getBooleanExtra("result_success", false) && !token.isNullOrBlank()) {
            ExternalUserCredentials().apply { setExternalCredential(ExternalUserCredentials.PROVIDER_LINKEDIN, token) }
        } else {
            null
        }
    }

    override fun onStart() {
        super.onStart()
        if (linkedInUser == null) dismiss()
    }

    companion object {
        @JvmStatic
        fun showError(activity: Activity?, error: CommandError) {
            DialogUtil.showError(error)
        }
    }
}
