// Reaches private members of served libraries by reflection, for the stand-ins that give them the
// names (compiled, obfuscated or accessor names) that first-commit files use.
package app

/** The declared field [name] of [T], opened. */
inline fun <reified T : Any> T.field(name: String): java.lang.reflect.Field =
    T::class.java.getDeclaredField(name).apply { isAccessible = true }

/** Calls the declared method [name] of [T] on this object. */
inline fun <reified T : Any> T.call(name: String, vararg args: Any?): Any? =
    T::class.java.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(this, *args)
