package com.syrino.android.data.json.body

import com.google.gson.annotations.SerializedName
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials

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
    // Names given with external credentials, for the account a sign-up makes.
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("last_name") var lastName: String = "",
)
{
    companion object
    {
        const val PROVIDER_MUAT = "muat"

        // A mobile user access token goes first, then an external credential, then the password.
        @JvmStatic
        @JvmOverloads
        fun createFromCredentials(user: ExternalUserCredentials, isSignUp: Boolean = false): UserAccessTokenBody = when
        {
            user.hasMobileUserAccessToken() ->
                UserAccessTokenBody(user.email, externalToken = user.mobileUserAccessToken, externalProvider = PROVIDER_MUAT, isSignUp = isSignUp)
            user.hasExternalCredentials() ->
                UserAccessTokenBody(user.email, externalToken = user.externalToken, externalProvider = user.externalProvider,
                    isSignUp = isSignUp, firstName = user.firstName, lastName = user.lastName)
            else -> UserAccessTokenBody(user.email, user.password, isSignUp = isSignUp)
        }
    }
}
