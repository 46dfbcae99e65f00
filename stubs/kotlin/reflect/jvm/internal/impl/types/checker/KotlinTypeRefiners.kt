// Stand-in for a top-level function of kotlin-reflect (types/checker/KotlinTypeRefiner.kt), which
// the served jar holds without Kotlin metadata: hands on to its static method.
@file:JvmName("KotlinTypeRefiners")

package kotlin.reflect.jvm.internal.impl.types.checker

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** Each type refined by this refiner. */
fun KotlinTypeRefiner.refineTypes(types: Iterable<KotlinType>): List<KotlinType> = KotlinTypeRefinerKt.refineTypes(this, types)
