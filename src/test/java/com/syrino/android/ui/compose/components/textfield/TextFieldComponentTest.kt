/*
 * Renders TextFieldComponent in an off-screen scene and flattens its semantics tree into a list of
 * texts in tree order. This checks which parts show and in what order: the label, the input, then
 * the description or error, then the character count.
 */
package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.models.strings.MNString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextFieldComponentTest {
    /**
     * Depth first: a node's Text entries, then its editable text in brackets, then its children.
     * The brackets set the input apart, so an empty input reads "[]".
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.EditableText)?.let { listOf("[${it.text}]") } ?: emptyList()) +
            children.flatMap { it.texts() }

    private fun shown(model: TextFieldModel): List<String> {
        val scene = ImageComposeScene(400, 300, Density(1f)) { TextFieldComponent(model) }
        try {
            scene.render()
            // Texts are gathered from every semantics owner of the scene after a single render,
            // and the scene is closed even when collecting fails.
            return scene.semanticsOwners.flatMap { it.rootSemanticsNode.texts() }
        } finally {
            scene.close()
        }
    }

    private fun model(text: String, hasError: Boolean = false) = TextFieldModel(
        label = MNString.fromString("Short bio"),
        description = MNString.fromString("A line about you"),
        placeholderText = MNString.fromString("Say hi"),
        inputText = mutableStateOf(TextFieldState(text)),
        maxCharacterCount = 10,
        hasError = hasError,
        errorMessage = MNString.fromString("Too short"),
    )

    @Test
    fun showsLabelTextDescriptionAndCount() {
        // "Hello" has 5 characters, which gives "5/10".
        assertEquals(listOf("Short bio", "[Hello]", "A line about you", "5/10"), shown(model("Hello")))
    }

    @Test
    fun anEmptyFieldShowsItsPlaceholderAndAnErrorReplacesTheDescription() {
        // An empty input shows the placeholder before "[]", hasError puts the error message where
        // the description was, and the count is "0/10".
        assertEquals(listOf("Short bio", "Say hi", "[]", "Too short", "0/10"), shown(model("", hasError = true)))
    }
}
