package com.syrino.android.app.component.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * What a node tells its descendants through semantics: the color of the surface drawn behind them.
 */
@Immutable
data class PropagationContext(val surfaceBackgroundColor: Color = Color.Unspecified)

val PropagationContextKey = SemanticsPropertyKey<PropagationContext>(
    name = "PropagationContext",
    mergePolicy = { parent, _ -> parent },
)

/** Reads what this node's semantics already set (or the empty context) and sets a new one. */
var SemanticsPropertyReceiver.propagationContext: PropagationContext
    get() = (this as? SemanticsConfiguration)?.getOrElse(PropagationContextKey) { PropagationContext() }
        ?: PropagationContext()
    set(value) = set(PropagationContextKey, value)
