package com.syrino.android.features.payments.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.models.User
import com.syrino.android.features.payments.components.PriceBreakdownModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.BaseInfoFragment

/**
 * The about screen of a bundle's plans, where one is bought. Shows its title. Payments
 * are not part of this build: buying reports that they are not available.
 */
abstract class BaseAboutPlanFragment : BaseInfoFragment()
{
    override val screenTitle get() = R.string.router_plan_about_title

    fun getBundle(): BundleData = getArgumentSafe(ARG_BUNDLE, BundleData())

    /** The space that the bundle sells. */
    val space: OwnableSpace get() = FlexSpaceImpl(getBundle().associatedSpace ?: SpaceData())

    /** A lite screen sells nothing, nor does one whose purchase waits for approval. */
    fun shouldDisableBuy(): Boolean = isLiteVersion() || User.current().hasPendingBundle(getBundle().id)

    /** Whether the screen is scrolled down from its top. */
    var isScrolled = false
        private set

    fun updateScrollState()
    {
        isScrolled = view?.canScrollVertically(-1) == true
    }

    @Suppress("UNUSED_PARAMETER")
    fun onBuyButtonClicked(model: PriceBreakdownModel, plan: PlanData)
    {
        ToastUtil.showError(R.string.router_payments_unavailable)
    }

    companion object
    {
        const val ARG_BUNDLE = "bundle"

        internal fun <F : BaseAboutPlanFragment> F.withBundle(bundle: BundleData, lite: Boolean = false) = apply {
            arguments = Bundle().apply {
                putSerializable(ARG_BUNDLE, bundle)
                putBoolean(ARG_LITE, lite)
            }
        }
    }
}
