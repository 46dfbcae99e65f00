/*
 * Checks that the shown and hidden publishers for a WelcomeChecklistFragment each post a
 * WelcomeChecklistVisibilityChangedEvent, true and then false, on the application's event bus.
 */
package app.handlers

import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistVisibilityChangedEvent
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ChecklistVisibilityPublisherTest {
    @Test
    fun theChecklistsShowingAndHidingAreAnnouncedOnTheEventBus() = runBlocking {
        val fragment = WelcomeChecklistFragment.create()
        // UNDISPATCHED runs the collector at once up to its first suspension, so it is subscribed
        // before either publisher posts; take(2) then ends collection after both events.
        val heard = async(start = CoroutineStart.UNDISPATCHED) {
            MBApplication.eventBus.events.filterIsInstance<WelcomeChecklistVisibilityChangedEvent>().take(2).toList()
        }
        ChecklistShownPublisher(fragment).publish()
        ChecklistHiddenPublisher(fragment).publish()

        assertEquals(listOf(WelcomeChecklistVisibilityChangedEvent(true), WelcomeChecklistVisibilityChangedEvent(false)), heard.await())
    }
}
