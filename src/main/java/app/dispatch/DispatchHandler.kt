package app.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.settings.adapters.SettingsPurchaseListItemAdapter
import java.io.Serializable

/**
 * Kind 3 loads a collection's items again (handed to the refresh's consumer); any other kind ends
 * a purchase row's wait.
 */
class DispatchHandler(val target: Any?, val kind: Int) : MNAction, MNConsumer<MNConsumer<List<Any?>>>, Serializable {
    override fun acceptThrows(value: MNConsumer<List<Any?>>) {
        value.accept((target as FlexSpaceCollectionFragment).getComponentAdapter().items.toList())
    }

    override fun runThrows() = (target as SettingsPurchaseListItemAdapter.BodyAdapter.BodyViewHolder).component.model.markIdle()
}
