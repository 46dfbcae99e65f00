/*
 * Shows the location drilldown step while the server answers locations/1 with Lisbon, then waits
 * until that name appears in the step's compose view. The texts must then read title, Use once
 * button and place, in that order.
 */
package app.location.compose

import androidx.compose.ui.platform.ComposeView
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.location.screens.LocationDrilldownFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class TitleTextLambdaTest : OnMainActivity(serving = true) {
    @Test
    fun theLocationStepShowsItsTitleBarOverTheServersPlaces() {
        server.put("locations/1", """{"location": "Lisbon"}""")
        val step = shown(LocationDrilldownFragment()).view as ComposeView
        idleUntil { "Lisbon" in step.texts }
        assertEquals(listOf("Choose your location", "Use once", "Lisbon"), step.texts)
    }
}
