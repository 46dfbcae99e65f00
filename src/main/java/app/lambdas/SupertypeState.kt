/*
 * Holds the raw supertypes and the computed list, which stays the loop-error type until assigned.
 */
package app.lambdas

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

class SupertypeState(val allSupertypes: Collection<KotlinType>) {
    var supertypes: List<KotlinType> = listOf(
        ErrorUtils.INSTANCE.errorTypeForLoopInSupertypes
    )

}
