package app.evrobex

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

class PrimitiveTypeFqName(
  private val type: PrimitiveType,
  private val kind: Int,
) : Function0<FqName> {
  /**
   * Kind 0 names the array type, such as kotlin.IntArray; any other kind names the primitive
   * itself, such as kotlin.Int.
   */
  override fun invoke(): FqName = when (kind) {
    0 -> StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(type.arrayTypeName)
    else -> StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(type.typeName)
  }
}
