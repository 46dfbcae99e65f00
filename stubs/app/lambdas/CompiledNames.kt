// Stand-in for names that the compiled Android builds of Compose foundation, Compose material and
// kotlin-reflect give to members that the served jars hold under other names or privately.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.lambdas

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.AnchoredDragScope
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.text.input.ImeAction
import app.call
import app.hidden
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import textfield.TransformedText

val LazyWrappedType.c get() = hidden("computation") as () -> Any?

val TextFieldSelectionState.isFocused get() = isWindowAndTextFieldFocused

val TransformedTextFieldState.a get() = hidden("textFieldState") as TextFieldState

/** The text as the codepoint transformation shows it (Compose's own TransformedText, copied). */
val TransformedTextFieldState.e get() = (hidden("codepointTransformedText") as State<*>?)?.value?.let {
    mutableStateOf(TransformedText(it.call("getText", type = it.javaClass) as TextFieldCharSequence,
        it.call("getOffsetMapping", type = it.javaClass) as OffsetMappingCalculator))
}

val AnchoredDraggableState<Any?>.anchoredDragScope get() = hidden("anchoredDragScope") as AnchoredDragScope
var AnchoredDraggableState<Any?>.dragTarget
    get() = call("getDragTarget")
    set(value) { call("setDragTarget", value) }
fun AnchoredDraggableState<Any?>.b(value: Any?) = call("setCurrentValue", value)

val LookaheadCapablePlaceable.rulerScope get() = call("getRulerScope", type = LookaheadCapablePlaceable::class.java) as RulerScope

fun TextFieldDecoratorModifierNode.requestFocus() = call("requestFocus")

// Kotlin 2.3 can't generate the call of a function-typed property on this internal class
fun LegacyTextFieldState.onImeActionPerformed(action: ImeAction) = onImeActionPerformed.invoke(action)
