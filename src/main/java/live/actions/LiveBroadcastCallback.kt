package live.actions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/** Answers to the join requests of [LiveBroadcastFragment], selected by [actionId]. */
class LiveBroadcastCallback(
    val fragment: LiveBroadcastFragment,
    val actionId: Int,
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) {
        LoadingDialog.close()
        when (actionId) {
            // Joined the stage (as invited, as the caster, or after the ready dialog): the dock now offers leaving it.
            16, 21, 27 -> fragment.configureDock()
            // A failed join as speaker already reached the fragment's meetingFailedCallback.
            17 -> Unit
            else -> fragment.showError()
        }
    }
}
