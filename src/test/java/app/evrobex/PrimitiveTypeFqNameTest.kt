/*
 * Checks that PrimitiveTypeFqName, given a primitive type and a kind, names the array type for
 * kind 0 and the primitive itself for kind 1, which for INT gives kotlin.IntArray and kotlin.Int.
 */
package app.evrobex

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import org.junit.Assert.assertEquals
import org.junit.Test

class PrimitiveTypeFqNameTest {
    @Test
    fun kindZeroNamesTheArrayTypeAndOtherKindsThePrimitive() {
        assertEquals("kotlin.IntArray", PrimitiveTypeFqName(PrimitiveType.INT, 0).invoke().asString())
        assertEquals("kotlin.Int", PrimitiveTypeFqName(PrimitiveType.INT, 1).invoke().asString())
    }
}
