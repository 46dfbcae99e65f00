package app.lambdas

import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class SupertypeStateTest {
    @Test
    fun beforeTheyAreComputedTheSupertypesAreTheLoopError() {
        val state = SupertypeState(emptyList())

        assertEquals(listOf(ErrorUtils.INSTANCE.errorTypeForLoopInSupertypes), state.supertypes)
    }
}
