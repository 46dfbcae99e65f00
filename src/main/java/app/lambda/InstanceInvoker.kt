/*
 * Wraps the hasErasedValueParametersInJava check as a shared one-argument predicate over
 * CallableMemberDescriptor, reached through INSTANCE.
 */
package app.lambda

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature

class InstanceInvoker(arity: Int) : Lambda<Boolean>(arity), Function1<CallableMemberDescriptor, Boolean> {
    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        // with brings the object into scope so that its extension property can be read on
        // descriptor.
        return with(BuiltinMethodsWithSpecialGenericSignature) { descriptor.hasErasedValueParametersInJava }
    }

    companion object {
        @JvmField
        val INSTANCE = InstanceInvoker(1)
    }
}
