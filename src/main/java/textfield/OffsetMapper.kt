/*
 * Maps a range of a field's text into its transformed text through the mapping function held by
 * the companion of Compose's TransformedTextFieldState. Both the companion and the method are
 * looked up once, by reflection, when the object is first used. The range goes in packed into one
 * Long, start in the high 32 bits and end in the low 32, and the result comes back packed the same
 * way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package textfield

import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
import androidx.compose.foundation.text.input.internal.SelectionWedgeAffinity
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.ui.text.TextRange

/** Maps ranges of a field's text to its transformed text, as Compose's text field does. */
object OffsetMapper {
    /**
     * The companion is read from its static field once; it is the receiver of every call to map.
     */
    private val companion = TransformedTextFieldState::class.java.getDeclaredField("Companion").apply { isAccessible = true }.get(null)
    private val map = companion.javaClass.getDeclaredMethod("mapToTransformed-XGyztTk", Long::class.java,
        OffsetMappingCalculator::class.java, SelectionWedgeAffinity::class.java).apply { isAccessible = true }

    /**
     * Worked example: range 2..5 is passed as (2 shl 32) + 5; a result of (3 shl 32) + 7 becomes
     * TextRange(3, 7), because toInt keeps only the low 32 bits for the end.
     */
    fun mapToVisual(range: TextRange, mapping: OffsetMappingCalculator, affinity: SelectionWedgeAffinity?) =
        (map.invoke(companion, (range.start.toLong() shl 32) + range.end, mapping, affinity) as Long)
            .let { TextRange((it shr 32).toInt(), it.toInt()) }
}
