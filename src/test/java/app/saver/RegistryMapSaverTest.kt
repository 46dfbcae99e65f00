/*
 * Checks that RegistryMapSaver merges the values restored into a SavedStateEntry with what each
 * shown screen's registry provides now, keyed by screen name. It also checks that the saver gives
 * null when that merge is empty. The scope accepts every value, so nothing is dropped as
 * unsaveable.
 */
package app.saver

import androidx.compose.runtime.saveable.SaverScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RegistryMapSaverTest {
    private val scope = SaverScope { true }

    @Test
    fun savesEachShownScreenOverWhatWasRestored() {
        val entry = SavedStateEntry(mutableMapOf("old" to mapOf("text" to listOf("kept"))))
        val holder = entry.RegistryHolder("feed")
        entry.holders["feed"] = holder
        // The provider is called at save time, and its 42 is stored wrapped in a list.
        holder.registry.registerProvider("scroll") { 42 }

        val saved = RegistryMapSaver(scope, entry)!!

        assertEquals(mapOf("text" to listOf("kept")), saved["old"])
        assertEquals(mapOf("scroll" to listOf(42)), saved["feed"])
        // The entry's own restored values are not written into.
        assertEquals(setOf<Any?>("old"), entry.values.keys)
    }

    @Test
    fun nothingToSaveGivesNull() {
        val entry = SavedStateEntry()
        // A shown screen whose registry holds nothing adds no key.
        entry.holders["feed"] = entry.RegistryHolder("feed")

        // With no restored values and an empty registry, the result is null rather than an empty
        // map.
        assertNull(RegistryMapSaver(scope, entry))
    }
}
