/*
 * Sets the shared AppSession user and network, then calls StartupTaskLambda by id and checks what
 * each returns. Plain actions return Unit, ids 14 to 16 return service objects, 17 and 18 return
 * the session's user and network, and 26 and 27 return flags. AppSession is set through its
 * properties, so these values stay in place after the test.
 */
package app.ui.onboarding

import com.squareup.moshi.Moshi
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import dev.pinkroom.walletconnectkit.common.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupTaskLambdaTest {
    @Test
    fun eachIdRunsItsAction() {
        // The user has id 3 and can invite to the network.
        val user = User(UserData(id = 3, canNetworkInvite = true))
        // The network carries the ambassador feature flag.
        val network = Network.from(NetworkData(7, "Seven", featureFlags = listOf("ambassador")))
        AppSession.currentUser = user
        AppSession.currentNetwork = network
        // Ids 0, 5, 28 and 99 each return Unit.
        listOf(0, 5, 28, 99).forEach { assertSame(Unit, StartupTaskLambda(it).invoke()) }
        assertTrue(StartupTaskLambda(14).invoke() is Dispatchers)
        assertTrue(StartupTaskLambda(15).invoke() is Moshi)
        assertTrue(StartupTaskLambda(16).invoke() is NavigationDrawerViewModel.Factory)
        assertSame(user, StartupTaskLambda(17).invoke())
        assertSame(network, StartupTaskLambda(18).invoke())
        assertEquals(true, StartupTaskLambda(26).invoke())
        assertEquals(true, StartupTaskLambda(27).invoke())
        AppSession.currentUser = User(UserData())
        // With default user data, id 26 gives false, so its answer follows the current user.
        assertEquals(false, StartupTaskLambda(26).invoke())
    }
}
