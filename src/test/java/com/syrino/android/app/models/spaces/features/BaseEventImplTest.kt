package com.syrino.android.app.models.spaces.features

import android.os.Looper
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseEventImplTest {
    private val backend = Backend.startServer()

    @After
    fun stop() = backend.stop()

    @Test
    fun newAndLiveEventsAreMarked() {
        val events = FlexSpaceEventImpl(5, false)
        events.markNewEvents()
        assertTrue(events.hasNewEvents)

        backend.put("spaces/5/event_instances/1", """{"id": 1, "event_id": 9}""")
        events.checkForLiveEvents()
        val end = System.currentTimeMillis() + 10_000
        while (!events.hasLiveEvents && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(events.hasLiveEvents)
        assertFalse(FlexSpaceEventImpl(6, false).hasLiveEvents)
    }
}
