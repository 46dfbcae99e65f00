/*
 * Feeds values to CallbackConsumer by id and checks the app state each id changes. Id 0 sets the
 * settings space, 8 adds an on-air live space to the network, 20 closes the loading dialog, 25
 * opens a flex space's about screen and 99 shows the error in a dialog.
 */
package callbacks

import android.os.Looper
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CallbackConsumerTest : OnMainActivity() {
    /**
     * Idling the main looper runs anything the callback posted there before the test checks state.
     */
    private fun accept(id: Int, value: Any?) {
        CallbackConsumer(id).acceptThrows(value)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSpaceBecomesTheSettingsSpace() {
        val space = FlexSpaceImpl(SpaceData(id = 5))
        accept(0, space)
        assertSame(space, Spaces.settingsSpace.value)
    }

    @Test
    fun aLiveSpaceOnAirJoinsTheNetworksOnesAndTellsItsWatchers() {
        // The live space is added to the current network, so one is set first.
        AppSession.initialize(Network.from(NetworkData(7, "Seven")))
        val space = LiveSpaceImpl(SpaceData(id = 40))
        val changes = mutableListOf<Int>()
        space.addOnPropertyChangedCallback { changes += it }
        accept(8, space)
        // Accepting the same space twice leaves a single entry, yet watchers hear property 2
        // change both times.
        accept(8, space)
        assertEquals(1, Network.current().onlineLiveSpaces.count)
        assertEquals(listOf(2, 2), changes)
    }

    @Test
    fun aRefreshCompletedClosesTheLoadingDialog() {
        LoadingDialog.showDark()
        // Id 20 takes no value.
        accept(20, null)
        assertFalse(LoadingDialog.isShowing)
    }

    @Test
    fun aFlexSpaceShowsItsAbout() {
        accept(25, FlexSpaceImpl(SpaceData(id = 6)))
        assertTrue(FragmentNavigator.currentFragment is AboutFlexSpaceFragment)
    }

    @Test
    fun otherIdsShowTheError() {
        // A 503 CommandError goes to the default branch, which shows a SmallDialog.
        accept(99, CommandError("Busy", status = 503))
        assertTrue(activity.supportFragmentManager.fragments.any { it is SmallDialog })
    }
}
