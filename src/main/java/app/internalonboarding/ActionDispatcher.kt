package app.internalonboarding

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import java.io.Serializable

/** The network fetched again after [model]'s plan went away (index 15): it becomes the current one, with its bundles as they are now. */
class ActionDispatcher(val model: InternalNonpaidPlanBuyFragmentModel, val index: Int) : MNConsumer<Network>, Serializable {
    override fun acceptThrows(value: Network) {
        AppSession.currentNetwork = value
    }
}
