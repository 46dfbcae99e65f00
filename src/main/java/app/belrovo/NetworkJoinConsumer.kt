/*
 * Routes one callback value into the network-join sign-up model, using the caseIndex fixed at
 * construction. A button click starts a bypass strategy for one social provider. A request failure
 * is written into the email field's error state.
 */
package app.belrovo

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.component.ExternalSocialSignInButtonModel
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkJoinSignUpFragmentModel
import java.io.Serializable

/**
 * Cases 0 to 2 start a social sign-in to join a network. Any other index treats value as a
 * CommandError and shows it on the email field.
 */
class NetworkJoinConsumer(
    val model: ExternalNetworkJoinSignUpFragmentModel,
    val caseIndex: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        when (caseIndex) {

            // Each social case passes NONE as the screen and COMPLETION as the follow-up strategy.
            // It also passes an OnboardingNavigationAction on the same model, whose index differs
            // per provider: 3 here, 2 for Facebook and 0 for LinkedIn.
            0 -> {
                // The cast throws if value is null or of another type, so no strategy begins.
                val button = value as ExternalSocialSignInButtonModel
                model.beginBypassStrategy(
                    BelroVoStrategy.GOOGLE_AUTH,
                    BelroVoScreen.NONE,
                    BelroVoStrategy.COMPLETION,
                    OnboardingNavigationAction(model, 3)
                )
            }

            1 -> {
                val button = value as ExternalSocialSignInButtonModel
                model.beginBypassStrategy(
                    BelroVoStrategy.FACEBOOK_AUTH,
                    BelroVoScreen.NONE,
                    BelroVoStrategy.COMPLETION,
                    OnboardingNavigationAction(model, 2)
                )
            }

            2 -> {
                val button = value as ExternalSocialSignInButtonModel
                model.beginBypassStrategy(
                    BelroVoStrategy.LINKEDIN_AUTH,
                    BelroVoScreen.NONE,
                    BelroVoStrategy.COMPLETION,
                    OnboardingNavigationAction(model, 0)
                )
            }

            // Show the request error on the email field
            else -> {
                val error = value as CommandError
                model.apply {
                    // The footer may be absent, and the safe call then skips resetting the next
                    // button.
                    footerModel?.markNextButtonIdle()
                    emailModel.hasError = true
                    // The fallback runs only when message is null, because the let block yields
                    // Unit and never null. A message of "Email taken" is shown as it is, and a
                    // null message shows the unknown_error resource.
                    error.message
                        ?.let { emailModel.leftMessageText = MNString.fromString(it) }
                        ?: apply { emailModel.leftMessageText = MNString.fromStringRes(R.string.unknown_error) }
                }
                // This is sent after hasError and the text are both set, and it names only the
                // LEFT_MESSAGE property.
                model.emailModel.markPropertyChanged("LEFT_MESSAGE")
            }
        }
    }
}
