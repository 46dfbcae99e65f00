package com.syrino.android.app.analytics

import timber.log.Timber

/**
 * Real-user monitoring of the session. The monitoring service is not part of this build, so
 * turning it off only logs.
 */
object DatadogTracker
{
    @JvmStatic
    fun disableRUM() = Timber.d("RUM disabled")
}
