/*
 * Exposes getDefaultReportLevelForAnnotation as a reusable function-reference object. invoke
 * passes an FqName straight to that function. name, getOwner and getSignature supply the metadata
 * that Kotlin reflection reads for the reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.lambda

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.load.java.JavaNullabilityAnnotationSettingsKt
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.getDefaultReportLevelForAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName

class DefaultReportLevelRef(arity: Int) : FunctionReference(arity), Function1<FqName, ReportLevel> {
    override val name: String
        get() = "getDefaultReportLevelForAnnotation"

    override fun getOwner(): KDeclarationContainer {
        // The owner is the package facade of JavaNullabilityAnnotationSettingsKt, registered under
        // the module name given as the second argument.
        return Reflection.getOrCreateKotlinPackage(JavaNullabilityAnnotationSettingsKt::class.java, "compiler.common.jvm")
    }

    override fun getSignature(): String {
        return "getDefaultReportLevelForAnnotation(Lorg/jetbrains/kotlin/name/FqName;)Lorg/jetbrains/kotlin/load/java/ReportLevel;"
    }

    override fun invoke(p0: FqName): ReportLevel {
        return getDefaultReportLevelForAnnotation(p0)
    }

    companion object {
        /**
         * JvmField exposes the one shared arity-1 instance as a plain static field.
         */
        @JvmField
        val INSTANCE = DefaultReportLevelRef(1)
    }
}
