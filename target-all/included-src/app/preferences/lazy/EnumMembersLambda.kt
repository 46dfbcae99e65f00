package app.preferences.lazy

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum

/**
 * caseIndex 0 yields both DescriptorFactory methods; any other index yields the entries property
 * only when b is true.
 */
class EnumMembersLambda(
    val enumScope: StaticScopeForKotlinEnum,
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> listOf(
                DescriptorFactory.createEnumValueOfMethod(enumScope.a),
                DescriptorFactory.createEnumValuesMethod(enumScope.a)
            )
            else -> if (enumScope.b) listOfNotNull(DescriptorFactory.createEnumEntriesProperty(enumScope.a)) else emptyList()
        }
    }
}
