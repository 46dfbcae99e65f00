// Stand-in for names that the compiled Android builds of Compose and kotlin-reflect give (obfuscated
// fields and methods, a private setter, a member extension) to members that the served jars hold under
// their own names: each reaches the real member.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.lambda

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.observedCurrentMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.b
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.call
import app.hidden
import app.setHidden
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.name.FqName
import androidx.compose.runtime.snapshots.SnapshotStateObserver.ObservedScopeMap as ScopeMap

// kotlin-reflect's Java view of this object sees a class
val JavaAnnotationMapper = kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper.INSTANCE

val <T> NullabilityAnnotationStatesImpl<T>.states get() = hidden("states") as Map<FqName, T>

val SnapshotStateObserver.h get() = hidden("isPaused") as Boolean
val SnapshotStateObserver.f get() = hidden("observedScopeMaps")!!
val SnapshotStateObserver.i get() = observedCurrentMap(this)

// ScopeMap is package-private: reached through its runtime class
val ScopeMap.b get() = hidden("currentScope", javaClass)
var ScopeMap.c
    get() = hidden("currentScopeReads", javaClass) as MutableObjectIntMap<Any>?
    set(value) = setHidden("currentScopeReads", value, javaClass)
val ScopeMap.d get() = hidden("currentToken", javaClass) as Int
val ScopeMap.f get() = hidden("scopeToValues", javaClass) as MutableScatterMap<Any, MutableObjectIntMap<Any>>
fun ScopeMap.c(value: Any?, token: Int, scope: Any, reads: Any) =
    call("recordRead", value, token, scope, reads, type = javaClass)

val LazyJavaAnnotations.a get() = hidden("c") as LazyJavaResolverContext
val LazyJavaAnnotations.c get() = hidden("areAnnotationsFreshlySupported") as Boolean

val LazyJavaTypeParameterResolver.a get() = hidden("c") as LazyJavaResolverContext
val LazyJavaTypeParameterResolver.b get() = hidden("containingDeclaration") as DeclarationDescriptor
val LazyJavaTypeParameterResolver.c get() = hidden("typeParametersIndexOffset") as Int
val LazyJavaTypeParameterResolver.d get() = hidden("typeParameters") as Map<Any, Int>

val ClassDeclaredMemberIndex.b get() = hidden("memberFilter", ClassDeclaredMemberIndex::class.java) as (Any) -> Boolean

val LazyJavaClassDescriptor.j get() = hidden("c") as LazyJavaResolverContext
val LazyJavaClassDescriptor.i get() = hidden("additionalSupertypeClassDescriptor")
val LazyJavaClassDescriptor.q get() = hidden("unsubstitutedMemberScope") as LazyJavaClassMemberScope

/**
 * This goes through Method.invoke, so an exception thrown inside the loader reaches the caller
 * wrapped in InvocationTargetException, not as the library method throws it.
 */
fun AbstractBinaryClassAnnotationAndConstantLoader<*, *>.loadAnnotationsAndInitializers(binaryClass: Any) =
    call("loadAnnotationsAndInitializers", binaryClass)

var SeekableTransitionState<*>.l
    get() = hidden("lastFrameTimeNanos") as Long
    set(value) = setHidden("lastFrameTimeNanos", value)

fun GraphicsLayerScope.toPx(dp: Dp) = dp.toPx()

// b is the graphics-layer modifier node (SimpleGraphicsLayerModifier, package-private); its fields:
private fun b.get(name: String) = hidden(name, javaClass)
val b.n get() = get("scaleX") as Float
val b.o get() = get("scaleY") as Float
val b.p get() = get("alpha") as Float
val b.q get() = get("translationX") as Float
val b.r get() = get("translationY") as Float
val b.s get() = get("shadowElevation") as Float
val b.t get() = get("rotationX") as Float
val b.u get() = get("rotationY") as Float
val b.v_3 get() = get("rotationZ") as Float
val b.w get() = get("cameraDistance") as Float
val b.x get() = TransformOrigin(get("transformOrigin") as Long)
val b.y get() = get("shape") as Shape
val b.z get() = get("clip") as Boolean
val b.A get() = get("renderEffect") as RenderEffect?
val b.B get() = Color((get("ambientShadowColor") as Long).toULong())
val b.C get() = Color((get("spotShadowColor") as Long).toULong())
val b.D get() = CompositingStrategy(get("compositingStrategy") as Int)

val ClickableNode.enabled get() = hidden("enabled", AbstractClickableNode::class.java) as Boolean
val ClickableNode.onClick get() = hidden("onClick", AbstractClickableNode::class.java) as () -> Unit

var ScrollState.e
    get() = hidden("accumulator") as Float
    set(value) = setHidden("accumulator", value)

fun ScrollState.setValue(value: Int) = call("setValue", value)

// The desktop layer keeps its drawing recorded, not as a block, and clips to a path outline.
val GraphicsLayer.m get() = hidden("outlinePath") as Path?
val GraphicsLayer.o get() = outline is Outline.Generic
/**
 * Each read builds a new block that draws the layer, not one stored block, so two reads never give
 * the same object.
 */
val GraphicsLayer.e: DrawScope.() -> Unit get() = { drawLayer(this@e) }

fun Painter.onDraw(scope: DrawScope) = call("onDraw", scope, type = Painter::class.java)
