package app.belrovo

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignUpActionTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val model = ExternalSignUpFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    @Before
    fun start() {
        controller.setup()
        AppSession.initialize(Network.EMPTY)
        BelroVo.clear()
        BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_UP)
        model.firstNameEdit.inputText = MNString.fromString("Ann")
        model.lastNameEdit.inputText = MNString.fromString("Lee")
        model.emailEdit.inputText = MNString.fromString("ann@example.org")
        model.passwordEdit.inputText = MNString.fromString("secret12")
        model.signUpButton.markEnabled(false)
        model.signUpButton.markBusy()
    }

    @After
    fun stop() {
        controller.destroy()
    }

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun kindsZeroAndOneSignUpAtOnceOnANetworkWithoutStrictPrivacy() {
        SignUpAction(model, 0).runThrows()
        assertFalse(BelroVo.navigator.hasStrategy())
        BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_UP)
        SignUpAction(model, 1).runThrows()
        assertFalse(BelroVo.navigator.hasStrategy())
    }

    @Test
    fun decliningStrictPrivacyGivesTheButtonBack() {
        AppSession.initialize(Network.from(NetworkData(id = 7, featureFlags = listOf("strict_privacy"))))
        SignUpAction(model, 0).runThrows()
        ShadowLooper.idleMainLooper()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog
        // The negative button comes first.
        dialog.requireView().buttons().first().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(model.signUpButton.isEnabled)
        assertFalse(model.signUpButton.isBusy)
        assertEquals(BelroVoStrategy.NETWORK_SIGN_UP, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun kindTwoTakesTheFieldsAsCredentialsAndGoesOn() {
        SignUpAction(model, 2).runThrows()
        val credentials = BelroVo.userCredentials
        assertEquals(listOf("Ann", "Lee", "ann@example.org", "secret12", "secret12"),
            listOf(credentials.firstName, credentials.lastName, credentials.email, credentials.password, credentials.passwordConfirmation))
        assertFalse(BelroVo.navigator.hasStrategy())
    }

    @Test
    fun kindThreeGivesTheButtonBack() {
        SignUpAction(model, 3).runThrows()
        assertTrue(model.signUpButton.isEnabled)
        assertFalse(model.signUpButton.isBusy)
    }
}
