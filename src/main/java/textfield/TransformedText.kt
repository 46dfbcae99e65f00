@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package textfield

import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator

/** A field's text as shown after a transformation, with the mapping of its offsets to the original's. */
class TransformedText(val text: TextFieldCharSequence, val offsetMapping: OffsetMappingCalculator)
