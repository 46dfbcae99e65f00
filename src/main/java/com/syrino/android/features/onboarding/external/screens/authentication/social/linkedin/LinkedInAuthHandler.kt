package com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin

import android.app.Activity

/** Signs a visitor in with LinkedIn from [activity]. */
class LinkedInAuthHandler(val activity: Activity?) {
    /** The sign-in dialog, which the result goes back to. */
    var dialog = ExternalLinkedInDialog()
}
