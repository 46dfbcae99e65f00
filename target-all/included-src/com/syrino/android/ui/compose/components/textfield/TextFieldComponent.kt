package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme

/** The field of the preview, so that its focus can be followed. */
@JvmField
val interactionSource = MutableInteractionSource()

/**
 * A labelled text field: the label, the field (its placeholder while empty), then the description
 * or the error, and a count of characters when there is a limit (which typing can't pass).
 */
@Composable
fun TextFieldComponent(model: TextFieldModel, modifier: Modifier = Modifier) {
    val state = model.inputText.value
    val colors = MNTheme.colors
    val typography = MNTheme.typography
    model.onTextChanged?.let { onTextChanged ->
        LaunchedEffect(state) { snapshotFlow { state.text.toString() }.collect { onTextChanged(it) } }
    }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(model.label.get(), style = typography.label.textStyle.copy(color = colors.textPrimary))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, if (model.hasError) colors.error else colors.grey3, MNTheme.shapes.medium)
                .padding(12.dp),
        ) {
            if (state.text.isEmpty()) {
                Text(model.placeholderText.get(), style = typography.body.textStyle.copy(color = colors.textTertiary))
            }
            BasicTextField(
                state = state,
                modifier = Modifier.fillMaxWidth(),
                textStyle = typography.body.textStyle.copy(color = colors.textPrimary),
                inputTransformation = model.maxCharacterCount?.let { InputTransformation.maxLength(it) },
                lineLimits = if (model.isMultiline) {
                    TextFieldLineLimits.MultiLine(model.minVisibleLines, model.maxVisibleLines)
                } else {
                    TextFieldLineLimits.SingleLine
                },
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            val note = if (model.hasError) model.errorMessage else model.description
            Text(note.get(), style = typography.bodySmall.textStyle.copy(
                color = if (model.hasError) colors.error else colors.textSecondary,
            ))
            model.maxCharacterCount?.let {
                Text("${state.text.length}/$it", style = typography.bodySmall.textStyle.copy(color = colors.textSecondary))
            }
        }
    }
}

@Composable
fun TextFieldPreview() {
    MNTheme {
        TextFieldComponent(
            TextFieldModel(
                label = MNString.fromString("Short bio"),
                description = MNString.fromString("A line or two about you"),
                placeholderText = MNString.fromString("I run trails every weekend"),
                inputText = mutableStateOf(TextFieldState()),
                maxCharacterCount = 80,
            ),
        )
    }
}
