/*
 * Shows an editable short text custom field, seeding the input with the field's saved answer and
 * routing text changes to a callback built around the field, with the field's own character limit.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.ui.compose.components.textfield.TextFieldComponent
import com.syrino.android.ui.compose.components.textfield.TextFieldModel

/**
 * Composable for short text custom fields.
 */
class ShortTextCustomFieldContent(val customField: CustomField) {
    @Composable
    operator fun invoke() {
        // Keyed on the field id only, so a new CustomField with the same id keeps what the user
        // has typed instead of reseeding from textAnswer.
        val textFieldState = remember(customField.id) {
            mutableStateOf(TextFieldState(initialText = customField.textAnswer))
        }

        // Keyed on the whole field, so the callback is rebuilt whenever any property of the field
        // changes, even when the id stays the same.
        val eventConsumer = remember(customField) {
            CustomFieldCallback(customField, 4)
        }

        TextFieldComponent(
            model = TextFieldModel(
                label = customField.title.toMNString(),
                description = customField.description.toMNString(),
                placeholderText = customField.placeholder.toMNString(),
                inputText = textFieldState,
                onTextChanged = eventConsumer,
                maxCharacterCount = customField.maxCharacters
            ),
            modifier = Modifier.testTag("Short Text Custom Field")
        )
    }
}
