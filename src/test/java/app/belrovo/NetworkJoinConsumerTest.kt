/*
 * Tests NetworkJoinConsumer on the network-join sign-up model, with each test starting from a
 * cleared BelroVo that has NETWORK_SIGN_UP begun. Given a social sign-in button, cases 0 to 2
 * start a provider auth strategy whose next step is COMPLETION. Given a CommandError, other cases
 * release the footer's next button and show the message under the email field.
 */
package app.belrovo

import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.component.ExternalSocialSignInButtonModel
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkJoinSignUpFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkJoinConsumerTest {
    private val model = ExternalNetworkJoinSignUpFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    @Before
    fun startJoining() {
        BelroVo.clear()
        BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_UP)
    }

    private fun signInWith(case: Int): BelroVoStrategy {
        // Runs the case with a button, checks that the model's new strategy leads to COMPLETION,
        // steps it forward, and returns which auth strategy was started.
        NetworkJoinConsumer(model, case).acceptThrows(ExternalSocialSignInButtonModel())
        val auth = model.strategy
        assertEquals(BelroVoStrategy.COMPLETION, auth.nextStrategy)
        // Once the provider's flow is done, the join completes.
        auth.goForward()
        assertEquals(BelroVoStrategy.COMPLETION, BelroVo.navigator.currentStrategy.type)
        return auth.type
    }

    @Test
    fun caseZeroJoinsWithGoogle() = assertEquals(BelroVoStrategy.GOOGLE_AUTH, signInWith(0))

    @Test
    fun caseOneJoinsWithFacebook() = assertEquals(BelroVoStrategy.FACEBOOK_AUTH, signInWith(1))

    @Test
    fun caseTwoJoinsWithLinkedIn() = assertEquals(BelroVoStrategy.LINKEDIN_AUTH, signInWith(2))

    @Test
    fun otherCasesShowTheErrorUnderTheEmailField() {
        // The next button is made busy first so the error case can be seen to release it.
        model.footerModel!!.markNextButtonBusy()
        NetworkJoinConsumer(model, 3).acceptThrows(CommandError("Email already taken"))
        assertFalse(model.footerModel!!.isNextButtonBusy)
        assertTrue(model.emailModel.hasError)
        assertEquals("Email already taken", model.emailModel.leftMessageText.get())

        // An error with no message falls back to "Unknown error".
        NetworkJoinConsumer(model, 3).acceptThrows(CommandError(null))
        assertEquals("Unknown error", model.emailModel.leftMessageText.get())
    }
}
