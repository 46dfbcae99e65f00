// Reaches private members of served libraries by reflection, for the stand-ins that give them the
// names (compiled, obfuscated or accessor names) that the app's files use. [type] declares the member:
// the receiver's static type by default.
package app

inline fun <reified T : Any> T.field(name: String, type: Class<*> = T::class.java): java.lang.reflect.Field =
    type.getDeclaredField(name).apply { isAccessible = true }

inline fun <reified T : Any> T.hidden(name: String, type: Class<*> = T::class.java) = field(name, type).get(this)

inline fun <reified T : Any> T.setHidden(name: String, value: Any?, type: Class<*> = T::class.java) =
    field(name, type).set(this, value)

/** Calls the declared method [name] that takes as many arguments. */
inline fun <reified T : Any> T.call(name: String, vararg args: Any?, type: Class<*> = T::class.java): Any? =
    type.declaredMethods.first { it.name == name && it.parameterCount == args.size }
        .apply { isAccessible = true }.invoke(this, *args)

/** A new object of the class [name] (a package-private one) from its constructor taking [args]. */
fun construct(name: String, vararg args: Any?): Any = Class.forName(name).declaredConstructors
    .first { it.parameterCount == args.size }.apply { isAccessible = true }.newInstance(*args)
