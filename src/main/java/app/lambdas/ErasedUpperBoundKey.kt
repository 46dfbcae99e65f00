package app.lambdas

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes

/** Which type parameter's upper bound to erase, under which attributes. */
data class ErasedUpperBoundKey(val typeParameter: TypeParameterDescriptor, val typeAttributes: ErasureTypeAttributes)
