/*
 * Places the marker returned by ProfileEditScreenContent 1500 px down a tall scrolling column in a
 * 1000 px high scene, then advances frames. When the ScrollTargetState asks for the marker's own
 * target, the column scrolls to 1000 and the target resets to None, in both modes. A different
 * target leaves the scroll at 0 and the target unchanged.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.ScrollTargetState
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileEditScreenContentTest {
    /** The editor's column with a field marked for [fieldTarget] 1500 px down; gives the scroll reached. */
    private fun scrollWith(mode: Int, fieldTarget: ProfileEditScrollTarget, state: ScrollTargetState): Int {
        lateinit var scroll: ScrollState
        val scene = ImageComposeScene(100, 1000, Density(1f)) {
            scroll = rememberScrollState()
            val scope = rememberCoroutineScope()
            @Suppress("UNCHECKED_CAST")
            val marker = remember { ProfileEditScreenContent(scroll, fieldTarget, state, scope, 0, mode) as (@Composable () -> Unit) }
            Column(Modifier.verticalScroll(scroll)) {
                Box(Modifier.height(1500.dp).fillMaxWidth())
                marker()
                Box(Modifier.height(3000.dp).fillMaxWidth())
            }
        }
        try {
            var time = 0L
            // 120 frames, 16 ms apart, give about 1.9 s of frame time for the scroll to settle;
            // render takes its time in nanoseconds.
            repeat(120) { scene.render(time); time += 16_000_000L }
        } finally {
            scene.close()
        }
        return scroll.value
    }

    @Test
    fun bothModesScrollTheRequestedFieldToTheMiddleOnce() {
        for (mode in listOf(0, 1)) {
            val state = ScrollTargetState(ProfileEditScrollTarget.CustomField(5L))
            // 1000 is the field's top, 1500, minus half the 1000 px viewport, 500, which places
            // the field's top at the middle of the scene; Density 1f makes dp equal px.
            assertEquals(1000, scrollWith(mode, ProfileEditScrollTarget.CustomField(5L), state))
            assertEquals(ProfileEditScrollTarget.None, state.target)
        }
    }

    @Test
    fun anotherFieldStaysPut() {
        val state = ScrollTargetState(ProfileEditScrollTarget.CustomField(6L))
        assertEquals(0, scrollWith(0, ProfileEditScrollTarget.CustomField(5L), state))
        assertEquals(ProfileEditScrollTarget.CustomField(6L), state.target)
    }
}
