/*
 * Sends a PopToGlobalFeed command through CommandSendCoroutine and checks that the main activity
 * carried it out: the navigator ends on MainFragment and the command's success consumer has run.
 */
package app.navigation.async

import android.os.Looper
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.commands.PopToGlobalFeed
import com.syrino.android.contexts.OnMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CommandSendCoroutineTest : OnMainActivity() {
    @Test
    fun mainActivityCarriesTheCommandOut() {
        // Idling first lets the activity's pending startup work finish before the command is sent.
        shadowOf(Looper.getMainLooper()).idle()
        var succeeded = false

        runBlocking { CommandSendCoroutine(PopToGlobalFeed(launchHome = true, successConsumer = { succeeded = true })).send() }
        // Idling again runs any work the send queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(FragmentNavigator.currentFragment is MainFragment)
        assertTrue(succeeded)
    }
}
