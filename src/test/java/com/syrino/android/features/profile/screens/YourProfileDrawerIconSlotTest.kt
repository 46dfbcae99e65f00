package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class YourProfileDrawerIconSlotTest : OnMainActivity() {
    @Test
    fun tappingTheDrawerIconOpensTheDrawer() {
        val scene = ImageComposeScene(100, 100, Density(1f)) { Row { YourProfileDrawerIconSlot(this) } }
        try {
            scene.render()
            val icon = scene.semanticsOwners.single().rootSemanticsNode.children.single()
            assertEquals(
                listOf("Open navigation drawer"),
                icon.config.getOrNull(SemanticsProperties.ContentDescription),
            )
            assertFalse(activity.isDrawerOpen())
            val center = icon.boundsInRoot.center
            scene.sendPointerEvent(PointerEventType.Press, center)
            scene.sendPointerEvent(PointerEventType.Release, center)
            assertTrue(activity.isDrawerOpen())
        } finally {
            scene.close()
        }
    }
}
