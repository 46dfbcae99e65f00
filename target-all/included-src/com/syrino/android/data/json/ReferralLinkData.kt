package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's referral link.
 */
data class ReferralLinkData(
    @SerializedName("referral_link") var referralLink: String = "",
) : Serializable
