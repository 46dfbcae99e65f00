package com.syrino.android.data.json.body

import com.google.gson.annotations.SerializedName
import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials

/**
 * What a sign-up sends: the new user, and for a new network its name.
 */
data class UserBody(
    @SerializedName("email") var email: String = "",
    @SerializedName("password") var password: String = "",
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("last_name") var lastName: String = "",
    @SerializedName("network_name") var networkName: String? = null,
)
{
    companion object
    {
        // Without a network registration, the user joins an existing network.
        @JvmStatic
        fun create(user: ExternalUserCredentials, network: ExternalNetworkRegistration?) =
            UserBody(user.email, user.password, user.firstName, user.lastName, network?.name)
    }
}
