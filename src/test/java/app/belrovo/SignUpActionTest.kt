/*
 * Runs SignUpAction by kind against a sign-up form holding a first name, last name, email and
 * password, with its sign-up button disabled and busy as if a request were running. On a network
 * without the strict_privacy flag, kinds 0 and 1 end the network sign-up flow at once. With the
 * flag, kind 0 opens a SmallDialog, and declining it enables and frees the button and keeps the
 * flow. Kind 2 copies the fields into BelroVo's user credentials and ends the flow. The test
 * extends OnMainActivity, whose activity controller hosts the dialog.
 */
package app.belrovo

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class SignUpActionTest : OnMainActivity() {
    private val model = ExternalSignUpFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    @Before
    fun start() {
        BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_UP)
        model.firstNameEdit.inputText = MNString.fromString("Ann")
        model.lastNameEdit.inputText = MNString.fromString("Lee")
        model.emailEdit.inputText = MNString.fromString("ann@example.org")
        model.passwordEdit.inputText = MNString.fromString("secret12")
        // Disabled and busy is the state a running sign-up leaves. The decline test checks that
        // both are undone.
        model.signUpButton.markEnabled(false)
        model.signUpButton.markBusy()
    }

    @Test
    fun kindsZeroAndOneSignUpAtOnceOnANetworkWithoutStrictPrivacy() {
        SignUpAction(model, 0).runThrows()
        assertFalse(BelroVo.navigator.hasStrategy())
        // The kind 0 run ended the flow, so a new one is begun before kind 1 is tried.
        BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_UP)
        SignUpAction(model, 1).runThrows()
        assertFalse(BelroVo.navigator.hasStrategy())
    }

    @Test
    fun decliningStrictPrivacyGivesTheButtonBack() {
        // The strict_privacy feature flag on the session's network makes kind 0 ask before it
        // signs up.
        AppSession.initialize(Network.from(NetworkData(id = 7, featureFlags = listOf("strict_privacy"))))
        SignUpAction(model, 0).runThrows()
        // Idling the main looper commits the dialog fragment, so the lookup by its tag finds it.
        ShadowLooper.idleMainLooper()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog
        // The negative button comes first.
        dialog.requireView().buttons().first().performClick()
        // Idling again runs the effects of the click that were posted to the main thread, before
        // the button and the flow are checked.
        ShadowLooper.idleMainLooper()
        assertTrue(model.signUpButton.isEnabled)
        assertFalse(model.signUpButton.isBusy)
        assertEquals(BelroVoStrategy.NETWORK_SIGN_UP, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun kindTwoTakesTheFieldsAsCredentialsAndGoesOn() {
        SignUpAction(model, 2).runThrows()
        val credentials = BelroVo.userCredentials
        // The password field fills both the password and its confirmation, so "secret12" appears
        // twice.
        assertEquals(listOf("Ann", "Lee", "ann@example.org", "secret12", "secret12"),
            listOf(credentials.firstName, credentials.lastName, credentials.email, credentials.password, credentials.passwordConfirmation))
        assertFalse(BelroVo.navigator.hasStrategy())
    }
}
