package com.syrino.android.data.json.body

import com.google.gson.annotations.SerializedName

/**
 * What a sign-in sends to get a user access token: email and password, or a token from an external
 * sign-in (or a mobile user access token) with the provider that issued it.
 */
data class UserAccessTokenBody(
    @SerializedName("email") var email: String = "",
    @SerializedName("password") var password: String = "",
    @SerializedName("external_token") var externalToken: String = "",
    @SerializedName("external_provider") var externalProvider: String = "",
    // True when the token credentials also make a new account.
    @SerializedName("sign_up") var isSignUp: Boolean = false,
)
