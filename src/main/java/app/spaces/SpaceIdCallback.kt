package app.spaces

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** A change to space [spaceId] failed: the error shows. */
class SpaceIdCallback(val spaceId: Long, val kind: Int) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(value: CommandError) = DialogUtil.showError(value)
}
