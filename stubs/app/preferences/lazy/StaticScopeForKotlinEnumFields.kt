// Stand-in for the obfuscated field names `a` and `b` of kotlin-reflect's StaticScopeForKotlinEnum
// in the served build: they read the library's real fields (containingClass, enumEntriesCanBeUsed).
package app.preferences.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum

private fun field(name: String) =
    StaticScopeForKotlinEnum::class.java.getDeclaredField(name).apply { isAccessible = true }

private val containingClassField = field("containingClass")
private val enumEntriesCanBeUsedField = field("enumEntriesCanBeUsed")

/** The enum class whose static members the scope holds. */
val StaticScopeForKotlinEnum.a: ClassDescriptor
    get() = containingClassField.get(this) as ClassDescriptor

/** Whether the enum's `entries` property may be offered. */
val StaticScopeForKotlinEnum.b: Boolean
    get() = enumEntriesCanBeUsedField.getBoolean(this)
