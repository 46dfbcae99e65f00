/*
 * Checks that DefaultReportLevelRef passes a fully qualified annotation name to Kotlin's internal
 * getDefaultReportLevelForAnnotation and returns its result unchanged, for JSpecify, JSR-305 and
 * unrelated names alike. It also checks that the reference is named after that function and that
 * its INSTANCE equals a newly built instance given 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambda

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.getDefaultReportLevelForAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class DefaultReportLevelRefTest {
    @Test
    fun forwardsEachAnnotationAndEqualsAnotherReferenceToTheSameFunction() {
        val ref = DefaultReportLevelRef.INSTANCE
        for (name in listOf("org.jspecify.annotations.Nullable", "javax.annotation.Nonnull", "com.example.Other")) {
            assertEquals(getDefaultReportLevelForAnnotation(FqName(name)), ref(FqName(name)))
        }
        assertNotEquals(ReportLevel.IGNORE, ref(FqName("org.jspecify.annotations.Nullable")))
        assertEquals(DefaultReportLevelRef(1), ref)
        assertEquals("getDefaultReportLevelForAnnotation", ref.name)
    }
}
