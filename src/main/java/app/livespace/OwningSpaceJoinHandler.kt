package app.livespace

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.live.context.LiveBroadcastActivity
import java.io.Serializable

/** Once the member has joined [parentSpace], [liveSpace]'s livestream opens from it. */
class OwningSpaceJoinHandler(val liveSpace: LiveSpace, val parentSpace: OwnableSpace, val kind: Int) : MNAction, Serializable {
    override fun runThrows() = LiveBroadcastActivity.start(liveSpace, parentSpace)
}
