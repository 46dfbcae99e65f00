// Stand-in for a top-level function of kotlin-reflect (JavaNullabilityAnnotationSettings.kt). The
// served jar keeps no Kotlin metadata for its internal files, so Kotlin code can't see its
// top-level functions; this hands on to the jar's own static method.
@file:JvmName("DefaultReportLevels")

package kotlin.reflect.jvm.internal.impl.load.java

import kotlin.reflect.jvm.internal.impl.name.FqName

/** How strictly the nullability annotation [annotationFqName] is reported, for the running Kotlin version. */
fun getDefaultReportLevelForAnnotation(annotationFqName: FqName): ReportLevel =
    JavaNullabilityAnnotationSettingsKt.getDefaultReportLevelForAnnotation(annotationFqName, KotlinVersion.CURRENT)
