/*
 * Checks that SupertypeLambda fills a SupertypeState with a type constructor's computed
 * supertypes. It also checks that, given the constructor itself, the lambda returns those
 * supertypes.
 */
package app.lambdas

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class SupertypeLambdaTest {
    @Test
    fun supertypesAreTheLoopErrorUntilComputed() {
        val string = DefaultBuiltIns().stringType.constructor as AbstractTypeConstructor
        val state = SupertypeState(string.supertypes)
        // A new state starts out holding only the loop-in-supertypes error type, even though it
        // was built from the real supertypes, and keeps it until the lambda runs.
        assertEquals(listOf(ErrorUtils.INSTANCE.errorTypeForLoopInSupertypes), state.supertypes)
        SupertypeLambda(string, 4)(state)
        assertEquals(string.supertypes, state.supertypes)
        assertEquals(string.supertypes, SupertypeLambda(string, 2)(string))
    }
}
