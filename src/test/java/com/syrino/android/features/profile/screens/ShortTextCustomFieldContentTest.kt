package com.syrino.android.features.profile.screens

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import com.syrino.android.data.models.User
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.customfields.models.CustomField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShortTextCustomFieldContentTest {
    @Test
    fun whatIsTypedBecomesTheMembersAnswer() {
        val field = CustomField(31L, "Favourite colour", description = "One word", placeholder = "Blue?", textAnswer = "Red")
        val scene = ImageComposeScene(400, 300, Density(1f)) { ShortTextCustomFieldContent(field)() }
        try {
            scene.render()
            val nodes = scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
            assertEquals(listOf("Favourite colour", "One word"), nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
            val input = nodes.single { it.config.getOrNull(SemanticsProperties.EditableText) != null }
            assertEquals("Red", input.config[SemanticsProperties.EditableText].text)
            input.config[SemanticsActions.SetText].action!!(AnnotatedString("Teal"))
            scene.render()
            assertEquals("Teal", User.current().userData.textCustomFields["31"])
        } finally {
            scene.close()
        }
    }
}
