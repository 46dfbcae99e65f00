package app.lambdas

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.types.KotlinType

  /**
   * Any input that is not a KotlinType throws ClassCastException.
   */
  object TypeStringLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?) = (item as KotlinType).toString()
}
