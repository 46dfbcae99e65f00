package com.syrino.android.features.payments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment

/**
 * Opens the about screen of a bundle's plans, set up by the builder that [forBundle] returns.
 * (A purchase takes the bundle token from the link that led to it: DeepLinkContext.getBundleTokenOrNull.)
 */
object PlanAboutLauncher
{
    @JvmStatic
    fun forBundle(bundle: BundleData) = BundleNavigationBuilder(bundle)

    class BundleNavigationBuilder(var bundle: BundleData)
    {
        private var successHandler: MNAction? = null

        fun withBundleInviteToken(inviteToken: String?) = this

        fun withSuccessHandler(successHandler: MNAction?) = apply { this.successHandler = successHandler }

        fun withErrorHandler(errorHandler: MNConsumer<in CommandError>?) = this

        /** Fetches the course of the bundle's space, then runs [onFetched]; a failure is shown. */
        fun fetchCourseData(onFetched: () -> Unit)
        {
            NetworkPresenter.getCourseContents(null, bundle.associatedSpace.id, { onFetched() }, MNConsumer { DialogUtil.showError(it) })
        }

        fun go()
        {
            FragmentNavigator.showFragment(InternalPlanAboutFragment.create(bundle))
            MNCallback.safeInvoke(successHandler)
        }
    }
}
