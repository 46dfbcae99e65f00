/*
 * Checks which provider's sign-in flow SocialSignInConsumer starts during network creation, chosen
 * by case. signInWith resets BelroVo, begins network creation, passes the consumer a sign-in
 * button model, and records the flow type then in force. It then goes forward and checks that
 * creation resumes on its category screen. Case 0 gives Google, case 1 gives Facebook, and other
 * cases give LinkedIn. An argument that is not a button model fails with a ClassCastException.
 */
package app.belrovo

import com.syrino.android.features.onboarding.external.component.ExternalSocialSignInButtonModel
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkCreateSignUpFragmentModel
import com.syrino.android.features.onboarding.external.strategy.prime.ExternalNetworkCreationPrimeStrategy
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class SocialSignInConsumerTest {
    private val model = ExternalNetworkCreateSignUpFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    @Before
    fun startCreatingANetwork() {
        BelroVo.clear()
        BelroVo.navigator.beginNetworkCreate()
    }

    private fun signInWith(case: Int): BelroVoStrategy {
        // Setup is repeated so that each call begins from a fresh network creation flow.
        startCreatingANetwork()
        SocialSignInConsumer(model, case).acceptThrows(ExternalSocialSignInButtonModel())
        // The type is read before goForward, because going forward replaces the sign-in flow with
        // the creation flow as the current one.
        val auth = model.strategy.type
        // Once the provider's flow is done, network creation goes on at the category screen.
        model.goForward()
        val creation = BelroVo.navigator.currentStrategy
        assertTrue(creation is ExternalNetworkCreationPrimeStrategy)
        assertEquals(BelroVoScreen.NETWORK_CATEGORY, creation.currentScreen)
        return auth
    }

    @Test
    fun caseZeroSignsInWithGoogle() = assertEquals(BelroVoStrategy.GOOGLE_AUTH, signInWith(0))

    @Test
    fun caseOneSignsInWithFacebook() = assertEquals(BelroVoStrategy.FACEBOOK_AUTH, signInWith(1))

    /**
     * Case 4 stands for any case past 1.
     */
    @Test
    fun otherCasesSignInWithLinkedIn() = assertEquals(BelroVoStrategy.LINKEDIN_AUTH, signInWith(4))

    @Test
    fun anArgumentThatIsNoSignInButtonThrows() {
        // acceptThrows takes any value here, so a String gets through to the cast and fails there.
        assertThrows(ClassCastException::class.java) { SocialSignInConsumer(model, 0).acceptThrows("google") }
    }
}
