// Stand-in for a top-level function of kotlin-reflect (load/java/structure/javaLoading.kt), which
// the served jar holds without Kotlin metadata: hands on to its static method.
@file:JvmName("JavaMembers")

package kotlin.reflect.jvm.internal.impl.load.java.structure

/** Whether the member is one of Object's methods declared again in an interface. */
fun JavaMember.isObjectMethodInInterface(): Boolean = JavaLoadingKt.isObjectMethodInInterface(this)
