/*
 * Checks that TypeStringLambda renders a compiler KotlinType as its short name with nullability,
 * and throws ClassCastException for any other argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import kotlin.reflect.jvm.internal.types.DescriptorKType
import org.junit.Assert.assertEquals
import org.junit.Test

class TypeStringLambdaTest {
    @Test
    fun namesTheKotlinTypeAndRefusesAnythingElse() {
        // Unwrapping DescriptorKType, internal to the reflection library and reachable through the
        // file-level suppression, gives the descriptor type the lambda takes.
        val type = (Regex::find.returnType as DescriptorKType).type
        assertEquals("MatchResult?", TypeStringLambda.invoke(type))
        try {
            TypeStringLambda.invoke("kotlin.String")
            // This AssertionError is not caught below, so reaching it fails the test.
            throw AssertionError("a string is not a KotlinType")
        } catch (expected: ClassCastException) {
        }
    }
}
