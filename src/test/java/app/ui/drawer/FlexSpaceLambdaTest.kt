/*
 * Under Robolectric, builds the pulsator with the real application context. It checks that its
 * count, duration and colour equal the matching app resources and that it is already running when
 * returned.
 */
package app.ui.drawer

import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlexSpaceLambdaTest {
    @Test
    fun thePulsatorTakesItsSettingsFromResourcesAndIsStarted() {
        val context = RuntimeEnvironment.getApplication()
        // No start call is made here, so isStarted shows that createPulsatorLayout starts it
        // itself.
        val pulsator = createPulsatorLayout(context)
        assertEquals(context.resources.getInteger(R.integer.flex_space_pulsator_preference_count), pulsator.count)
        assertEquals(context.resources.getInteger(R.integer.flex_space_pulsator_preference_duration), pulsator.duration)
        assertEquals(context.getColor(R.color.flex_space_activity_pulsator_light), pulsator.color)
        assertTrue(pulsator.isStarted)
    }
}
