package app.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/**
 * Ends [component]'s pull-to-refresh when its list failed to reload, and shows why ([index] 2).
 */
class RecyclerConsumer(val component: RecyclerComponent, val index: Int) : MNConsumer<CommandError>, Serializable
{
    override fun acceptThrows(value: CommandError)
    {
        component.toggleRecyclerRefreshing(false)
        DialogUtil.showError(value)
    }
}
