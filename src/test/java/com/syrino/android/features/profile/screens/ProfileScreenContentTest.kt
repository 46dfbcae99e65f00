package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.server.Backend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileScreenContentTest {
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun theMemberOfTheArgumentIsFetchedThenShown() {
        val backend = Backend.startServer()
        backend.put("members/55", """{"id": 55, "first_name": "Grace", "last_name": "Hopper"}""")
        val fragment = ProfileFragment().apply { arguments = Bundle().apply { putLong("user_id", 55L) } }
        val scene = ImageComposeScene(400, 800, Density(1f)) { ProfileScreenContent(fragment)() }
        try {
            val end = System.currentTimeMillis() + 10_000
            var texts = emptyList<String>()
            while ("Grace Hopper" !in texts && System.currentTimeMillis() < end) {
                scene.render()
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
                texts = scene.semanticsOwners.flatMap { it.rootSemanticsNode.texts() }
            }
            assertTrue(texts.toString(), "Grace Hopper" in texts)
        } finally {
            scene.close()
            backend.stop()
        }
    }
}
