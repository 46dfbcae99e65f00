package navigationbuilders

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.builders.NavigationBuilder

/** Goes to the place that [builder] was set up for, once what it needs is fetched. */
class NavigationBuilderAction(val builder: NavigationBuilder) : MNAction {
    override fun runThrows() = builder.go()
}
