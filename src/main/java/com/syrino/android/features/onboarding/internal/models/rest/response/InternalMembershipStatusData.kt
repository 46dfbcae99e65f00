package com.syrino.android.features.onboarding.internal.models.rest.response

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.finance.BundleData

/** The server's answer on a member's joining of a paid bundle: the bundle. */
class InternalMembershipStatusData(
    @SerializedName("bundle") var bundle: BundleData = BundleData(),
)
