package com.syrino.android.features.onboarding.external.models.rest.response

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.finance.BundleData

/** The server's answer on a visitor's membership: the bundle they joined (or are joining) through. */
class ExternalMembershipStatusData(
    @SerializedName("bundle") var bundle: BundleData = BundleData(),
)
