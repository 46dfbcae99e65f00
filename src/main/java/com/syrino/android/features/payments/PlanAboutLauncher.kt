package com.syrino.android.features.payments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.finance.BundleData

/**
 * Opens the about screen of a bundle's plans, set up by the builder that [forBundle] returns. The
 * screen is not in this build: [BundleNavigationBuilder.go] reports that to the error handler.
 */
object PlanAboutLauncher
{
    @JvmStatic
    fun forBundle(bundle: BundleData) = BundleNavigationBuilder(bundle)

    class BundleNavigationBuilder(var bundle: BundleData)
    {
        private var errorHandler: MNConsumer<in CommandError>? = null

        fun withBundleInviteToken(inviteToken: String?) = this

        fun withSuccessHandler(successHandler: MNAction?) = this

        fun withErrorHandler(errorHandler: MNConsumer<in CommandError>?) = apply { this.errorHandler = errorHandler }

        fun go()
        {
            MNCallback.safeInvoke(errorHandler, CommandError.genericClientError("PlanAboutLauncher: the screen is not available"))
        }
    }
}
