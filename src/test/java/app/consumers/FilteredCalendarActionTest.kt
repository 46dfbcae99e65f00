/*
 * Checks that FilteredCalendarAction acts by argument order. With the consumer first, it hands the
 * card to the consumer. With the card first, it opens the events calendar for that event in the
 * web UI and gives the consumer an Int.
 */
package app.consumers

import android.os.Looper
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.webui.screens.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FilteredCalendarActionTest : OnMainActivity() {
    private val received = mutableListOf<Any?>()
    private val consumer = MNConsumer<Any?> { received += it }
    /**
     * Event id 12 is what shows up as event_id in the calendar URL.
     */
    private val card = EventCard(EventData().apply { id = 12 })

    @Before
    fun start() {
        shadowOf(Looper.getMainLooper()).idle()
        // Network 7 is the network id in the expected calendar path.
        AppSession.initialize(Network.from(NetworkData(7, "Seven")))
    }

    @Test
    fun consumerFirstHandsTheCardOn() {
        FilteredCalendarAction(consumer, card).run()

        assertSame(card, received.single())
    }

    @Test
    fun cardFirstOpensTheEventsCalendarInTheWebUi() {
        FilteredCalendarAction(card, consumer).run()
        // The navigation is queued on the main looper, so the looper is idled before the current
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle()

        val page = FragmentNavigator.currentFragment as WebFragment
        // The path is built from network 7 and event 12: /spaces/7/events/calendar?event_id=12.
        assertTrue(page.requireArguments().getString("url")!!.endsWith("/spaces/7/events/calendar?event_id=12"))
        assertEquals(1, received.size)
        // Only the type of the consumer's value is checked, not the value itself.
        assertTrue(received.single() is Int)
    }
}
