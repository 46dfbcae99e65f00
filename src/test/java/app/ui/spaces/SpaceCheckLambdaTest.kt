/*
 * Checks how a DiscoveryFragment reports its space. One made from a flex space reports that space,
 * and one made without falls back to the network set in AppSession before each test.
 * SpaceCheckLambda mode 0 gives true for the plain fragment and false for the one made from a
 * space.
 */
package app.ui.spaces

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpaceCheckLambdaTest {
    private val space = FlexSpaceImpl(SpaceData(id = 3))

    /**
     * Runs before each test, so the fallback network, id 7, is always set.
     */
    @Before
    fun start() = AppSession.initialize(Network.from(NetworkData(7, "Seven")))

    @Test
    fun mode0TellsWhetherTheScreenIsAboutANetwork() {
        // The plain fragment has no space of its own, so mode 0 answers true.
        assertEquals(true, SpaceCheckLambda(DiscoveryFragment(), 0).invoke())
        assertEquals(false, SpaceCheckLambda(DiscoveryFragment.create(space), 0).invoke())
    }

    @Test
    fun otherModesGiveTheScreensSpaceElseTheCurrentNetwork() {
        assertEquals(3L, DiscoveryFragment.create(space).space.id)
        // With no space given, the fragment reports the current network's id, 7.
        assertEquals(7L, DiscoveryFragment().space.id)
    }
}
