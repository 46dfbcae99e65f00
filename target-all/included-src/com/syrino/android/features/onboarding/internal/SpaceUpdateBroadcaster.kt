package com.syrino.android.features.onboarding.internal

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.flexspaces.api.SpaceUpdatedEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one SpaceUpdatedEvent for each product in the bundle.
 */
class SpaceUpdateBroadcaster(private val bundle: BundleData) {

    /**
     * Events are sent on the caller's scope. An empty products list sends nothing.
     */
    fun broadcast(scope: CoroutineScope) {
        bundle.products.forEach { sendToEventBus(it, scope) }
    }

    private fun sendToEventBus(space: OwnableSpace, scope: CoroutineScope) {
        MBApplication
            .eventBus
            .send(SpaceUpdatedEvent(space), scope)
    }
}
