/*
 * Checks that the streak calendar, rendered off screen under the French locale, labels its
 * weekdays starting from Monday, which is that locale's first day.
 */
package com.syrino.android.features.profile.components

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StreakCalendarComponentTest {
    @Test
    fun weekdayLabelsStartOnTheLocalesFirstDay() {
        // The default locale is saved before it is changed and restored in the finally block, so a
        // failing assertion cannot leave the French locale set for later tests.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
        val scene = ImageComposeScene(400, 200, Density(1f)) {
            StreakCalendarComponent(StreakCalendarModel(ZonedDateTime.parse("2024-02-04T10:00:00Z"), columnCount = 4))
        }
        try {
            scene.render()
            assertEquals(listOf("M", "T", "W", "T", "F", "S", "S"), scene.semanticsOwners.flatMap { SceneTexts.texts(it.rootSemanticsNode) })
        } finally {
            scene.close()
            Locale.setDefault(locale)
        }
    }
}
