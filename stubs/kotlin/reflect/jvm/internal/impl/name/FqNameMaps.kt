// Stand-in for a top-level function of kotlin-reflect (name/FqNamesUtil.kt), which the served jar
// holds without Kotlin metadata: hands on to its static method.
@file:JvmName("FqNameMaps")

package kotlin.reflect.jvm.internal.impl.name

/** The value of the closest enclosing name in [values] (the name itself first), or null. */
fun <V> FqName.findValueForMostSpecificFqname(values: Map<FqName, V>): V? =
    FqNamesUtilKt.findValueForMostSpecificFqname(this, values)
