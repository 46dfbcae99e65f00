/*
 * Drives leaving a space through ButtonAction against the test server and checks the outcome.
 * leave() starts the action, expects the button to be busy at once, and waits until it is idle
 * again. Success removes the membership and sends a single PopToNetworkRoot, while failure sends
 * nothing and shows a dialog.
 */
package app.callbacks.dispatch

import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.navigation.commands.PopToNetworkRoot
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.ui.components.LegacyButtonModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ButtonActionTest : OnMainActivity(serving = true) {
    private val model = LegacyButtonModel("Leave")
    /**
     * Lazy, so the fragment is created and shown only when a test first touches it, inside the
     * test body.
     */
    private val fragment by lazy { SpaceManagementFragment.create(FlexSpaceImpl(SpaceData(id = 5))).also { it.show() } }

    private fun leave() {
        ButtonAction(model, fragment, 0).run()
        assertTrue(model.isBusy)
        idleUntil { !model.isBusy }
        assertFalse(model.isBusy)
    }

    @Test
    fun leavingEndsTheMembershipAndPopsToTheNetworkRoot() {
        server.put("spaces/5/membership", """{"id": 5}""")
        leave()
        assertNull(server.get("spaces/5/membership"))
        assertTrue(sentCommands.single() is PopToNetworkRoot)
    }

    @Test
    fun aFailedLeaveShowsTheErrorAndStaysHere() {
        // No membership is put on the server in this test, so the leave fails.
        leave()
        assertTrue(sentCommands.isEmpty())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
