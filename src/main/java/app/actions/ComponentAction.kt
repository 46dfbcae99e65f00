package app.actions

import billing.BillingAction
import com.syrino.android.ui.components.todo.base.BaseComponent
import java.io.Serializable

/**
 * Runs on [component] once the work that it started is done; [index] picks what runs:
 * 2, the component's busy state ends.
 */
class ComponentAction(val component: BaseComponent<*, *>, val index: Int) : BillingAction, Serializable
{
    override fun runThrows()
    {
        when (index)
        {
            2 -> component.model.markIdle()
        }
    }
}
