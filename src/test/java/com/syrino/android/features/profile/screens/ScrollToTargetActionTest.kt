/*
 * Renders a scrolling column in an off-screen Compose scene, runs ScrollToTargetAction once the
 * target box has been placed, and checks both the final scroll offset and that the target state is
 * reset. The scene is 100 x 1000 px at density 1, so every dp in the layout is one pixel.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.ScrollTargetState
import org.junit.Assert.assertEquals
import org.junit.Test

class ScrollToTargetActionTest {
    @Test
    fun scrollsTheTargetToTheViewportCentreThenClearsTheTarget() {
        // A custom field target is set, so the test can see it reset to None afterwards.
        val targetState = ScrollTargetState(ProfileEditScrollTarget.CustomField(7L))
        lateinit var scroll: ScrollState
        val scene = ImageComposeScene(100, 1000, Density(1f)) {
            scroll = rememberScrollState()
            // The first reported position of the target box is kept here, and it becomes the key
            // for the LaunchedEffect below.
            var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
            Column(Modifier.verticalScroll(scroll)) {
                Box(Modifier.height(1500.dp).fillMaxWidth())
                // Only the first position is stored. Later positions caused by the scroll itself
                // therefore never change the key and never restart the effect.
                Box(Modifier.height(10.dp).fillMaxWidth().onGloballyPositioned { if (coordinates == null) coordinates = it })
                Box(Modifier.height(3000.dp).fillMaxWidth())
            }
            coordinates?.let { LaunchedEffect(it) { ScrollToTargetAction(it, scroll, targetState)() } }
        }
        try {
            var time = 0L
            // The scene takes frame times in nanoseconds. 120 frames of 16 ms give about 1.9 s of
            // frame time, which is enough for the scroll to settle.
            repeat(120) { scene.render(time); time += 16_000_000L }
        } finally {
            scene.close()
        }
        // The target's top is at 1500 px and half the 1000 px viewport is 500, so 1500 − 500 =
        // 1000 puts the target's top edge at the viewport's middle.
        assertEquals(1000, scroll.value)
        assertEquals(ProfileEditScrollTarget.None, targetState.target)
    }
}
