/*
 * Starts a social sign-in for creating a network, with the provider picked by the caseIndex fixed
 * at construction. The button value is only type-checked. Every branch gives the model the same
 * target screen, NETWORK_CATEGORY, and the same follow-up strategy, CREATE_NETWORK, so only the
 * auth strategy differs.
 */
package app.belrovo

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.external.component.ExternalSocialSignInButtonModel
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkCreateSignUpFragmentModel
import java.io.Serializable

class SocialSignInConsumer(
    val model: ExternalNetworkCreateSignUpFragmentModel,
    val caseIndex: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        // This cast runs before the branch, so every case throws if value is not an
        // ExternalSocialSignInButtonModel.
        val button = value as ExternalSocialSignInButtonModel
        // Only 0 and 1 are matched exactly, so 2 or any other index, negatives included, falls to
        // LinkedIn.
        when (caseIndex) {

            0 -> {
                // Unlike the join flow, no navigation action is passed here, only three arguments.
                model.beginBypassStrategy(
                    BelroVoStrategy.GOOGLE_AUTH,
                    BelroVoScreen.NETWORK_CATEGORY,
                    BelroVoStrategy.CREATE_NETWORK
                )
            }

            1 -> {
                model.beginBypassStrategy(
                    BelroVoStrategy.FACEBOOK_AUTH,
                    BelroVoScreen.NETWORK_CATEGORY,
                    BelroVoStrategy.CREATE_NETWORK
                )
            }

            else -> {
                model.beginBypassStrategy(
                    BelroVoStrategy.LINKEDIN_AUTH,
                    BelroVoScreen.NETWORK_CATEGORY,
                    BelroVoStrategy.CREATE_NETWORK
                )
            }
        }
    }
}
