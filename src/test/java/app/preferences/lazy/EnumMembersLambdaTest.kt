/*
 * Reads the static scope of a nested enum through the reflection library's internal descriptors,
 * which the file-level suppression makes reachable. It then checks what EnumMembersLambda gives
 * for that scope: case 0 gives valueOf and values, owned by the enum, and case 1 gives the entries
 * property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preferences.lazy

import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum
import org.junit.Assert.assertEquals
import org.junit.Test

class EnumMembersLambdaTest {
    enum class Shade { LIGHT, DARK }

    private val scope = (Shade::class as KClassImpl<*>).descriptor.staticScope as StaticScopeForKotlinEnum

    /**
     * Reduces a result list to member names so content and order can be compared.
     */
    private fun names(result: Any?) = (result as List<*>).map { (it as CallableDescriptor).name.asString() }

    @Test
    fun caseZeroGivesValueOfAndValuesOfTheEnum() {
        val members = EnumMembersLambda(scope, 0).invoke() as List<*>
        assertEquals(listOf("valueOf", "values"), names(members))
        assertEquals("Shade", (members[0] as CallableDescriptor).containingDeclaration.name.asString())
    }

    @Test
    fun otherCasesGiveTheEntriesPropertyOfAnEnumThatAllowsIt() {
        assertEquals(listOf("entries"), names(EnumMembersLambda(scope, 1).invoke()))
    }
}
