package app.consumers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/**
 * The network could not be fetched again after a plan went away (index 3 external, 9 internal
 * onboarding): the buy's own [error] shows, and [onDone] runs once it is dismissed.
 */
class BuyErrorConsumer(
    val index: Int,
    val model: Any,
    val error: CommandError,
    val fragment: MBFragment,
    val onDone: MNAction
) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(value: CommandError) = DialogUtil.showError(error, onDone)
}
