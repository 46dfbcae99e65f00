/*
 * Checks the leave-network settings screen in two ways: how the done action's enabled state
 * follows its checkboxes, and the whole leave flow against the test server. The first test ticks
 * boxes on a shown fragment and swaps the session user between ticks. The second test signs in for
 * real, ticks the leave box, presses done, waits for the session to settle and then looks the user
 * up on the server.
 */
package app.callbacks.dispatch

import android.widget.Button
import android.widget.CheckBox
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.SettingsLeaveFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsLeaveConsumerTest : OnMainActivity(serving = true) {
    /**
     * Clicks the CheckBox view inside the component instead of setting a model value, so the
     * change goes through the same listener a tap would.
     */
    private fun SettingsLeaveFragment.tick(box: com.syrino.android.ui.components.CheckBoxComponent) =
        box.rootView.findViewById<CheckBox>(R.id.checkbox).performClick()

    @Test
    fun doneIsEnabledOnceTheMemberConfirmsAndAnAppleSubscriberAlsoCancels() {
        AppSession.currentUser = User(UserData(hasActiveAppleSubscription = true))
        val screen = SettingsLeaveFragment().also { it.show() }
        screen.tick(screen.actionLeave)
        // For a user with an active subscription, confirming the leave alone must not enable done.
        assertFalse(screen.actionDone.model.isEnabled)
        screen.tick(screen.actionCancelSubscription)
        assertTrue(screen.actionDone.model.isEnabled)

        // The user is swapped before the next tick, which clears the subscription box again. Done
        // staying enabled shows that a user without the subscription needs only the leave box.
        AppSession.currentUser = User(UserData())
        screen.tick(screen.actionCancelSubscription)
        assertTrue(screen.actionDone.model.isEnabled)
    }

    @Test
    fun doneLeavesTheNetwork() {
        server.put("networks/7", """{"id": 7, "name": "Seven"}""")
        val token = server.createAccount(7, "ann@example.org", "secret", "Ann")
        var signedIn: AppSessionResult? = null
        AppSession.activateSessionWithMuat(activity, 7, token) { signedIn = it }
        // Sign-in completes through a callback, so the test waits until that callback has stored a
        // result.
        idleUntil { signedIn != null }
        // The id is read while signed in so the server record can still be looked up after the
        // account leaves.
        val userId = User.current().id

        val screen = SettingsLeaveFragment().also { it.show() }
        screen.tick(screen.actionLeave)
        screen.actionDone.rootView.findViewById<Button>(R.id.button).performClick()
        // Leaving is asynchronous; the test waits for the session to reach state 10 before it
        // checks the server.
        idleUntil { AppSession.currentState == 10 }
        assertEquals(null, server.get("users/$userId"))
    }
}
