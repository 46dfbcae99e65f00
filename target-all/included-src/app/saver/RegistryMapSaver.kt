package app.saver

import androidx.compose.runtime.saveable.SaverScope

object RegistryMapSaver : (SaverScope, SavedStateEntry) -> Map<Any?, Any?>? {

    override fun invoke(scope: SaverScope, entry: SavedStateEntry): Map<Any?, Any?>? {
        // A new map is built here, so holders writing into it leave entry.values unchanged.
        val map = entry.values.toMutableMap()
        entry.holders.values.forEach {
            it.saveTo(map)
        }
        // No values and no holder output gives null, not an empty map.
        if (map.isEmpty()) return null
        return map
    }
}
