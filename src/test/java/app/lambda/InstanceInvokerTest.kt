/*
 * Checks InstanceInvoker on two members of Kotlin's built-in Collection: it answers true for
 * contains, whose parameter has the collection's element type, and false for isEmpty, which takes
 * none.
 */
package app.lambda

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import org.junit.Assert.assertEquals
import org.junit.Test

class InstanceInvokerTest {
    @Test
    fun onlyMembersWhoseParametersJavaErasesAnswerTrue() {
        val members = DefaultBuiltIns().collection.unsubstitutedMemberScope
        assertEquals(listOf(true, false), listOf("contains", "isEmpty").map {
            InstanceInvoker.INSTANCE(members.getContributedFunctions(Name.identifier(it), NoLookupLocation.FROM_TEST).single())
        })
    }
}
