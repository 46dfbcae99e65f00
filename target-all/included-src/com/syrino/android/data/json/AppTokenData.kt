package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The application token that the server issues to the app.
 */
data class AppTokenData(
    @SerializedName("token") var tokenString: String = "",
) : Serializable
