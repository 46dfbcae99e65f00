package app.handlers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.recycler.RecyclerComponent
import java.io.Serializable

/**
 * Ends [component]'s pull-to-refresh once its list has reloaded ([index] 1).
 */
class RefreshSuccessCallback(val component: RecyclerComponent, val index: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        component.toggleRecyclerRefreshing(false)
    }
}
