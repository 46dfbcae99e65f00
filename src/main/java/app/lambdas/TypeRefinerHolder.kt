package app.lambdas

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/** Holds the refiner that a type's supertypes are refined with. */
class TypeRefinerHolder(val typeRefiner: KotlinTypeRefiner)
