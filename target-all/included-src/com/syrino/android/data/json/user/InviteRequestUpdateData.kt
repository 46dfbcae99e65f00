package com.syrino.android.data.json.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A realtime notice that a request to join was answered.
 */
data class InviteRequestUpdateData(
    @SerializedName("status") var status: String = "",
    @SerializedName("paid_host_approval") var isPaidHostApproval: Boolean = false,
    @SerializedName("private_host_approval") var isPrivateHostApproval: Boolean = false,
) : Serializable
