package com.syrino.android.features.onboarding.internal.data

import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData

/** The bundle and plan that the member is joining, and the invite token that came with them. */
class PaymentInformation {
    var bundle = BundleData()
        private set
    var plan = PlanData()
        private set
    var bundleInviteToken: String? = null
        private set

    @JvmOverloads
    fun setBundlePlanAndInviteToken(bundle: BundleData, plan: PlanData, bundleInviteToken: String? = null) {
        this.bundle = bundle
        this.plan = plan
        this.bundleInviteToken = bundleInviteToken
    }

    fun clear() = setBundlePlanAndInviteToken(BundleData(), PlanData())
}
