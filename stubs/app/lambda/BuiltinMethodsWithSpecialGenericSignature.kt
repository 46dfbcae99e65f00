// Stand-in for kotlin-reflect's BuiltinMethodsWithSpecialGenericSignature as Kotlin code sees it (the
// served jar keeps no Kotlin metadata for it): the object as a value, and its private extension.
package app.lambda

import app.call
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature as Signatures

val BuiltinMethodsWithSpecialGenericSignature: Signatures = Signatures.INSTANCE

/** Whether the member's JVM signature is one whose value parameters Java erases (`contains`, `remove`...). */
val CallableMemberDescriptor.hasErasedValueParametersInJava
    get() = Signatures.INSTANCE.call("getHasErasedValueParametersInJava", this) as Boolean
