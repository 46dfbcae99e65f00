package app.saver

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * The saved state of a group of keyed screens: what was restored ([values]) and one registry holder
 * for each key that is shown now ([holders]). RegistryMapSaver writes it back out.
 */
class SavedStateEntry(val values: MutableMap<Any?, Any?> = mutableMapOf()) {

    val holders = mutableMapOf<Any, RegistryHolder>()

    inner class RegistryHolder(val key: Any) {
        @Suppress("UNCHECKED_CAST")
        val registry = SaveableStateRegistry(values[key] as Map<String, List<Any?>>?) { true }

        /** Puts this key's saved state into [map], or takes the key out when nothing is saved. */
        fun saveTo(map: MutableMap<Any?, Any?>) {
            val saved = registry.performSave()
            if (saved.isEmpty()) {
                map.remove(key)
            } else {
                map[key] = saved
            }
        }
    }
}
