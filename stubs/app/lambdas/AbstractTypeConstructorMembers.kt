// Stand-in for private and protected members of kotlin-reflect's AbstractTypeConstructor, which code
// outside its class hierarchy can't call: they reach the real members.
package app.lambdas

import app.call
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

/**
 * Each member here goes through Method.invoke, so an exception thrown inside reaches the caller
 * wrapped in InvocationTargetException, unlike a direct call.
 */
fun AbstractTypeConstructor.computeNeighbours(from: TypeConstructor, useCompanions: Boolean) =
    call("computeNeighbours", from, useCompanions) as Collection<KotlinType>

fun AbstractTypeConstructor.reportScopesLoopError(type: KotlinType) { call("reportScopesLoopError", type) }

fun AbstractTypeConstructor.reportSupertypeLoopError(type: KotlinType) { call("reportSupertypeLoopError", type) }

fun AbstractTypeConstructor.defaultSupertypeIfEmpty() = call("defaultSupertypeIfEmpty") as KotlinType?

fun AbstractTypeConstructor.processSupertypesWithoutCycles(supertypes: List<KotlinType>) =
    call("processSupertypesWithoutCycles", supertypes) as List<KotlinType>

val AbstractTypeConstructor.supertypeLoopChecker get() = call("getSupertypeLoopChecker") as SupertypeLoopChecker

val AbstractTypeConstructor.shouldReportCyclicScopeWithCompanionWarning
    get() = call("getShouldReportCyclicScopeWithCompanionWarning") as Boolean
