package com.syrino.android.features.onboarding.external.data

import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.web3.models.json.Wallet
import java.io.Serializable

/**
 * Who is signing in or up during external onboarding: names and email with a password, or a token
 * from an external sign-in (Google, Facebook, LinkedIn, SSO), or a mobile user access token.
 */
class ExternalUserCredentials : Serializable {
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""

    var password: String = ""
        private set
    var passwordConfirmation: String = ""
        private set

    var externalToken: String = ""
        private set
    var externalProvider: String = ""
        private set

    var mobileUserAccessToken: String = ""

    // The invitation that a link brought into the flow, and whether it waives the network's payment.
    var inviteToken: String = ""
    var isSkipNetworkPayment: Boolean = false

    // The bundle and plan chosen to join with, and the wallet chosen to pay from.
    var bundle: BundleData = BundleData()
    var plan: PlanData = PlanData()
    // The token of the link that offered the bundle.
    var bundleInviteToken: String? = null
    var selectedWallet: Wallet? = null

    val isBundleSelected: Boolean get() = bundle.id > 0

    fun clearSelectedWallet() {
        selectedWallet = null
    }

    fun setPassword(password: String, confirmation: String) {
        this.password = password
        this.passwordConfirmation = confirmation
    }

    fun setExternalCredential(provider: String, token: String) {
        externalProvider = provider
        externalToken = token
    }

    fun setGoogleCredential(token: String) = setExternalCredential(PROVIDER_GOOGLE, token)

    fun hasPassword(): Boolean = password.isNotEmpty()

    fun hasExternalCredentials(): Boolean = externalToken.isNotEmpty() && externalProvider.isNotEmpty()

    fun hasMobileUserAccessToken(): Boolean = mobileUserAccessToken.isNotEmpty()

    fun clearEmail() {
        email = ""
    }

    fun clearPassword() = setPassword("", "")

    fun clearExternalCredentials() = setExternalCredential("", "")

    fun clearMobileUserAccessToken() {
        mobileUserAccessToken = ""
    }

    companion object {
        const val PROVIDER_GOOGLE = "google"
        const val PROVIDER_LINKEDIN = "linkedin"
        const val PROVIDER_SSO = "sso"

        /**
         * Takes what an external sign-in learnt about the person into [user]: its credential
         * always, its names and email only where they are given.
         */
        @JvmStatic
        fun mergePersonalData(from: ExternalUserCredentials, user: ExternalUserCredentials) {
            if (from.firstName.isNotBlank()) user.firstName = from.firstName
            if (from.lastName.isNotBlank()) user.lastName = from.lastName
            if (from.email.isNotBlank()) user.email = from.email
            user.setExternalCredential(from.externalProvider, from.externalToken)
        }
    }
}
