/*
 * Checks that SpaceUpdateBroadcaster posts one SpaceUpdatedEvent per product space of a bundle, in
 * product order. The collector is launched on Dispatchers.Unconfined, so it is already collecting
 * when launch returns and receives each event as it is sent. The assertion therefore runs without
 * any waiting.
 */
package com.syrino.android.features.onboarding.internal

import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.flexspaces.api.SpaceUpdatedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test

class SpaceUpdateBroadcasterTest {
    @Test
    fun eachProductOfTheBundleIsAnnouncedOnce() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val received = mutableListOf<Any>()
        scope.launch { MBApplication.eventBus.events.collect { received += it } }
        val bundle = BundleData().apply { productData = mutableListOf(SpaceData(id = 3, name = "A"), SpaceData(id = 4, name = "B")) }

        SpaceUpdateBroadcaster(bundle).broadcast(scope)

        assertEquals(listOf(3L, 4L), received.map { (it as SpaceUpdatedEvent).space.id })
        // The collection never completes on its own, so the scope is cancelled to end it.
        scope.cancel()
    }
}
