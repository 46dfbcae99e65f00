package com.syrino.android.extensions

import androidx.compose.ui.Modifier

// Adds the modifier only when the predicate holds.
fun Modifier.conditional(predicate: Boolean, ifTrue: Modifier): Modifier = if (predicate) then(ifTrue) else this
