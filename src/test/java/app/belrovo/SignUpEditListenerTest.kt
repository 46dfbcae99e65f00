/*
 * Tests SignUpEditListener, which handles an editor action on a sign-up field according to its
 * kind and returns whether it consumed the action. Kind 0 acts only on action id 6: it validates
 * every field, shows error messages, and leaves the sign-up button idle when a field is empty or
 * invalid. On action id 5, kind 1 moves focus to the last name field, kind 2 to the email field,
 * and other kinds to the password field. Robolectric provides the Android runtime that the fields'
 * focus and messages need.
 */
package app.belrovo

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpEditListenerTest {
    private val model = ExternalSignUpFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    /**
     * Each call passes the email field and a null key event. The result is the listener's consumed
     * flag.
     */
    private fun action(kind: Int, actionId: Int) = SignUpEditListener(model, kind).accept(model.emailEdit, actionId, null)

    @Test
    fun kindZeroSubmitsOnDoneAndChecksTheFieldsFirst() {
        // Kind 0 does not act on id 5, so it returns false and nothing is validated.
        assertEquals(false, action(0, 5))
        assertEquals(true, action(0, 6))
        // Nothing was typed: every field shows an error and the button stays free.
        assertTrue(model.emailEdit.hasError && model.passwordEdit.hasError)
        assertFalse(model.signUpButton.isBusy)

        model.firstNameEdit.inputText = MNString.fromString("Ann")
        model.lastNameEdit.inputText = MNString.fromString("Lee")
        // Both fields now hold text that is present but invalid, so each shows its own rule
        // message instead of the empty-field error.
        model.emailEdit.inputText = MNString.fromString("not an address")
        model.passwordEdit.inputText = MNString.fromString("short")
        action(0, 6)
        assertEquals("Enter a valid email address", model.emailEdit.leftMessageText.get())
        assertEquals("Use at least 8 characters", model.passwordEdit.leftMessageText.get())
    }

    @Test
    fun kindOneMovesOnToTheLastName() {
        assertEquals(true, action(1, 5))
        assertTrue(model.lastNameEdit.hasFocus)
    }

    @Test
    fun kindTwoMovesOnToTheEmail() {
        // Kind 2 ignores id 6 and focus stays where it was. Id 5 is consumed and moves focus to
        // the email field.
        assertEquals(false, action(2, 6))
        assertFalse(model.emailEdit.hasFocus)
        assertEquals(true, action(2, 5))
        assertTrue(model.emailEdit.hasFocus)
    }

    @Test
    fun otherKindsMoveOnToThePassword() {
        // Kind 3 stands for any kind above 2.
        assertEquals(true, action(3, 5))
        assertTrue(model.passwordEdit.hasFocus)
    }
}
