package com.syrino.android.ui.components.search

import androidx.compose.foundation.text.input.TextFieldState

/** A search field: what is typed in it. */
class SearchModel {
    val textFieldState = TextFieldState()
}
