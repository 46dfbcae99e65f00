package app.steps

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.app.network.CommandError
import java.io.Serializable

/**
 * A landing step run once the network is fresh (MainContainerFragment.subscribeThen); [kind] picks
 * what it opens. Kind 4: the network's own feed. Kind 5: the flex space a sticky destination
 * names. [onDone] runs once it is shown, [onError] gets a failure.
 */
class NavigationStep(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val onDone: MNAction,
    private val onError: MNConsumer<in CommandError>,
) : MNAction, Serializable
{
    override fun runThrows()
    {
        when (kind)
        {
            4 -> (second as MainContainerFragment).navigateToLandingSpace((first as Network).id, onDone, onError)
            5 -> (first as MainContainerFragment)
                .navigateToLandingSpace((second as StickyNavigationDestination).entityId, onDone, onError)
        }
    }
}
