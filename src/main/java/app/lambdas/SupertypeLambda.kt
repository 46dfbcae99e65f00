/*
 * Computes and loop-checks a type constructor's supertypes. The fallback case takes a
 * SupertypeState and has the owner's loop checker cut cycles, using cases 2 and 3 as the neighbour
 * and report callbacks. It substitutes a default when nothing is left, optionally reruns the check
 * with cases 0 and 1, and stores the processed list back into the state. Cases 0 to 3 only forward
 * to owner methods; they differ in the computeNeighbours flag and in which loop error is reported.
 */
@file:Suppress("CANNOT_CHECK_FOR_ERASED")

package app.lambdas


import kotlin.collections.emptyList
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

@Suppress("UNCHECKED_CAST")
class SupertypeLambda(
    val owner: AbstractTypeConstructor,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (caseIndex) {
            0 -> return owner.computeNeighbours(item as TypeConstructor, true)
            1 -> owner.reportScopesLoopError(item as KotlinType)
            2 -> return owner.computeNeighbours(item as TypeConstructor, false)
            3 -> owner.reportSupertypeLoopError(item as KotlinType)
            else -> {
                (item as SupertypeState).let { supertypeState ->
                    var allSupertypes = supertypeState.allSupertypes
                    var supertypes = owner.supertypeLoopChecker.findLoopsInSupertypesAndDisconnect(
                        owner, allSupertypes,
                        SupertypeLambda(owner, 2) as (TypeConstructor) -> Iterable<KotlinType>,
                        SupertypeLambda(owner, 3) as (KotlinType) -> Unit
                    )

                    // A list emptied by disconnection falls back to the owner's default supertype,
                    // or to an empty list when there is none.
                    if (supertypes.isEmpty()) {
                        supertypes = owner.defaultSupertypeIfEmpty()?.let { listOf(it) } ?: emptyList()
                    }

                    // This second pass only reports; its result is not kept.
                    if (owner.shouldReportCyclicScopeWithCompanionWarning) {
                        owner.supertypeLoopChecker.findLoopsInSupertypesAndDisconnect(
                            owner, supertypes, SupertypeLambda(owner, 0) as (TypeConstructor) -> Iterable<KotlinType>,
                            SupertypeLambda(
                                owner,
                                1
                            ) as (KotlinType) -> Unit
                        )
                    }
                    // Reuses an existing List instead of copying it.
                    val supertypeList = when (supertypes) {
                        is List<KotlinType> -> supertypes
                        else -> supertypes.toList()
                    }


                    supertypeState.supertypes =
                        owner.processSupertypesWithoutCycles(supertypeList)
                }
            }
        }
        return kotlin.Unit
    }
}
