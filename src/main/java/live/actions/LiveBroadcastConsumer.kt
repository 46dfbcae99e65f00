/*
 * Rebuilds the fragment's dock each time a record is accepted. The record is ignored, and every
 * actionId leads to configureDock.
 */
package live.actions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import java.io.Serializable

/** Rebuilds the dock of [LiveBroadcastFragment] when a model arrives. */
class LiveBroadcastConsumer(
    val fragment: LiveBroadcastFragment,
    val actionId: Int,
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(record: Any?) {
        when (actionId) {
            0 -> fragment.configureDock()
            else -> fragment.configureDock()
        }
    }
}
