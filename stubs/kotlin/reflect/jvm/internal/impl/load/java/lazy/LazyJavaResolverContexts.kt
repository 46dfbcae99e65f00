// Stand-in for top-level functions of kotlin-reflect (load/java/lazy/context.kt). The served jar
// keeps no Kotlin metadata for its internal files, so Kotlin code can't see them; these hand on to
// the jar's own static methods.
@file:JvmName("LazyJavaResolverContexts")

package kotlin.reflect.jvm.internal.impl.load.java.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

/** A context that resolves type parameters through [typeParameterResolver]. */
fun LazyJavaResolverContext.child(typeParameterResolver: TypeParameterResolver): LazyJavaResolverContext =
    ContextKt.child(this, typeParameterResolver)

/** A context whose default type qualifiers also take [additionalAnnotations] into account. */
fun LazyJavaResolverContext.copyWithNewDefaultTypeQualifiers(additionalAnnotations: Annotations): LazyJavaResolverContext =
    ContextKt.copyWithNewDefaultTypeQualifiers(this, additionalAnnotations)
