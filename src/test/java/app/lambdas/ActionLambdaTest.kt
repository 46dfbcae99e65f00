/*
 * Tests ActionLambda, which holds a receiver, an argument and a kind and runs the kind's action
 * when invoked with no arguments. Kind 10 copies a text field value's selection into a state only
 * when the text is the same, and kind 3 builds a lazy grid item provider from a content state and
 * a grid state. The Suppress annotation opens the Compose internals the grid case needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Test

class ActionLambdaTest {
    private fun run(kind: Int, receiver: Any?, argument: Any?) = ActionLambda(receiver, argument, kind)()

    @Test
    fun aFieldTakesANewSelectionOnly() {
        val state = mutableStateOf(TextFieldValue("ab"))
        // The first call has the same text ab and applies the selection at 1; the second has text
        // cd, so the state is left unchanged.
        run(10, TextFieldValue("ab", TextRange(1)), state)
        run(10, TextFieldValue("cd", TextRange(1)), state)
        assertEquals(TextFieldValue("ab", TextRange(1)), state.value)
    }

    @Test
    fun aGridProvidesItsItems() {
        val content = LazyGridIntervalContent { items(3) {} }
        // The three items declared in the content give the provider an item count of 3.
        assertEquals(3, (run(3, mutableStateOf(content), LazyGridState()) as LazyLayoutItemProvider).itemCount)
    }
}
