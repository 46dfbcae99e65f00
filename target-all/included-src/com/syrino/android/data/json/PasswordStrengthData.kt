package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How strong a password is, and why it is refused.
 */
data class PasswordStrengthData(
    @SerializedName("score") var score: Int = 0,
    @SerializedName("reject") var reject: Boolean = false,
    @SerializedName("message") var message: String = "",
) : Serializable
