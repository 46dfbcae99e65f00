package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import com.syrino.android.app.models.strings.MNString

/**
 * Marked stable so Compose can skip recomposition when an equal model is passed; text edits travel
 * through the MutableState, not a new model.
 */
@Stable
data class TextFieldModel(
    val label: MNString,
    val description: MNString = MNString.EMPTY,
    val placeholderText: MNString,
    var inputText: MutableState<TextFieldState>,
    val onTextChanged: ((String) -> Unit)? = null,
    val isMultiline: Boolean = false,
    val minVisibleLines: Int = 6,
    val maxVisibleLines: Int = 6,
    val maxCharacterCount: Int? = null,
    val hasError: Boolean = false,
    val errorMessage: MNString = MNString.EMPTY
)
