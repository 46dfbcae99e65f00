/*
 * Packs many unrelated one-argument callbacks into a single Function1. The constructor fixes kind,
 * which picks the branch in invoke, and captured, the one object that branch works on. Each branch
 * casts captured and input to the types it needs, so a kind paired with the wrong object fails
 * with ClassCastException on its first call. Branches that run only for side effects return Unit.
 * Any kind outside 0 to 28 falls through to the last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambda

import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectList
import androidx.collection.ScatterSet
import androidx.compose.animation.SharedElement
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.content.internal.dragAndDropRequestPermission
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.painter.Painter

import com.datadog.android.core.internal.constraints.DatadogDataConstraints
import com.google.accompanist.permissions.MutablePermissionState

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.child
import kotlin.reflect.jvm.internal.impl.load.java.lazy.copyWithNewDefaultTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.isObjectMethodInInterface
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.findValueForMostSpecificFqname
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.utils.SmartSet

import kotlinx.coroutines.channels.ProducerScope

import okio.ForwardingFileSystem
import okio.Path

import callbacks.CloseCallbackScope
import graphics.DrawContexts

class DispatchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Returns the value in the captured states map whose key is the most specific
                // match for this name.
                val fqName = input as FqName
                fqName.findValueForMostSpecificFqname((captured as NullabilityAnnotationStatesImpl<*>).states)
            }
            1 -> {
                val snapshotStateObserver = captured as SnapshotStateObserver
                if (!snapshotStateObserver.h) {
                    val vector = snapshotStateObserver.f
                    // The branch does nothing while h is true. Otherwise every read and write of
                    // i's fields happens under the lock on f, so creating the map and using it
                    // form one step for other holders of that lock.
                    synchronized(vector) {
                        // Both !! assertions throw NullPointerException if i or its b is unset.
                        val scopeMap = snapshotStateObserver.i!!
                        val currentScope = scopeMap.b!!
                        val currentToken = scopeMap.d
                        var scopeValues = scopeMap.c
                        // A missing map is created once and stored both in c and in f under the
                        // current scope, so later calls reuse it.
                        if (scopeValues == null) {
                            scopeValues = MutableObjectIntMap()
                            scopeMap.c = scopeValues
                            scopeMap.f.set(currentScope, scopeValues)
                        }
                        scopeMap.c(input, currentToken, currentScope, scopeValues)
                    }
                }
                Unit
            }
            2 -> {
                val javaAnnotation = input as JavaAnnotation
                val annotations = captured as LazyJavaAnnotations
                JavaAnnotationMapper.mapOrResolveJavaAnnotation(javaAnnotation, annotations.a, annotations.c)
            }
            3 -> {
                val javaTypeParameter = input as JavaTypeParameter
                val resolver = captured as LazyJavaTypeParameterResolver
                // Type parameters absent from d yield null. For the others, the third argument is
                // c plus the stored index, so c = 2 with index 1 gives 3.
                val index = resolver.d.get(javaTypeParameter)
                when {
                    index != null -> {
                        LazyJavaTypeParameterDescriptor(
                            resolver.a.child(resolver).copyWithNewDefaultTypeQualifiers(resolver.b.annotations),
                            javaTypeParameter,
                            resolver.c + index.toInt(), resolver.b
                        )
                    }
                    else -> null
                }
            }
            4 -> {
                // A collection that holds itself prints as (this), which stops toString from
                // recursing into itself without end; kind 5 does the same for ScatterSet.
                if (input === (captured as ObjectList<*>)) "(this)" else input.toString()
            }
            5 -> {
                if (input === (captured as ScatterSet<*>)) "(this)" else input.toString()
            }
            6 -> {
                val method = input as JavaMethod
                (
                    when {
                        // Keeps a method only if b accepts it and it is not an Object method
                        // declared in an interface.
                        !(captured as ClassDeclaredMemberIndex).b.invoke(method) -> false
                        method.isObjectMethodInInterface() -> false
                        else -> true
                    }
                )
            }
            7 -> {
                val kotlinTypeRefiner = input as KotlinTypeRefiner
                val classDescriptor = captured as LazyJavaClassDescriptor
                // Builds a new member scope on every call. The fourth argument is true exactly
                // when i is non-null, and the refiner passed in goes unused.
                LazyJavaClassMemberScope(classDescriptor.j, classDescriptor, classDescriptor.jClass, (classDescriptor.i != null), classDescriptor.q)
            }
            8 -> {
                val it = input as AnimationVector4D
                // Clamps v2 and v1 (used as alpha) to [0, 1], and v3 and v4 to [-0.5, 0.5], so v3
                // = 0.7 becomes 0.5. The let runs only in the else branch, where the lower bound
                // already holds.
                val x = run {
                    if (it.v2 < 0f) 0f else it.v2
                    .let { if (it > 1f) 1f else it }
                }
                val y = run {
                    if (it.v3 < -0.5f) -0.5f else it.v3
                    .let { if (it > 0.5f) 0.5f else it }
                }
                val z = run {
                    if (it.v4 < -0.5f) -0.5f else it.v4
                    .let { if (it > 0.5f) 0.5f else it }
                }
                val w = run {
                    if (it.v1 < 0f) 0f else it.v1
                    .let { if (it > 1f) 1f else it }
                }
                // The clamped values are read as an Oklab color and converted into the captured
                // color space.
                Color(x, y, z, w, ColorSpaces.Oklab).convert(((captured as ColorSpace)))
            }
            9 -> {
                // The DrawScope argument is ignored; content is drawn through the captured scope.
                val drawScope = input as DrawScope
                (captured as ContentDrawScope).drawContent()
                Unit
            }
            10 -> {
                val element = input as SharedElement
                (captured as SharedElement).updateMatch()
                Unit
            }
            11 -> {
                val receiver = input as CloseCallbackScope
                (captured as ProducerScope<*>).close()
                Unit
            }
            12 -> {
                // The number is converted to Long and stored in the captured state's l.
                val playTimeNanos = (input as Number).toLong()
                (captured as SeekableTransitionState<*>).l = playTimeNanos
                Unit
            }
            13 -> {
                val it = input as CallableMemberDescriptor
                // Returns the type of the parameter at the captured parameter's index; a callable
                // with fewer parameters throws IndexOutOfBoundsException.
                it.valueParameters.get((captured as ValueParameterDescriptor).index).type
            }
            14 -> {
                val scope = input as GraphicsLayerScope
                val element = captured as ShadowGraphicsLayerElement
                // Elevation is turned into pixels with the scope's density; the other shadow
                // fields are copied as they are.
                scope.shadowElevation = scope.toPx(element.elevation)
                scope.shape = element.shape
                scope.clip = element.clip
                scope.ambientShadowColor = element.ambientColor
                scope.spotShadowColor = element.spotColor
                Unit
            }
            15 -> {
                val string = input as String
                // Reserved keys map to null and all other keys pass through unchanged, so the
                // result suits a filter that drops nulls.
                when ((captured as DatadogDataConstraints)
                .isKeyReserved(string)) {
                    true -> null
                    else -> string
                }
            }
            16 -> {
                val kotlinClass = input as KotlinJvmBinaryClass
                (captured as AbstractBinaryClassAnnotationAndConstantLoader<*, *>).loadAnnotationsAndInitializers(kotlinClass)
            }
            17 -> {
                // Passes each path to the captured file system's onPathResult, tagged with the
                // name listRecursively.
                val pathResult = input as Path
                (captured as ForwardingFileSystem).onPathResult(pathResult, "listRecursively")
            }
            18 -> {
                val scope = input as GraphicsLayerScope
                // Copies seventeen fields of the captured object one to one onto the matching
                // GraphicsLayerScope properties.
                val layer = captured as androidx.compose.ui.graphics.b
                scope.scaleX = layer.n
                scope.scaleY = layer.o
                scope.alpha = layer.p
                scope.translationX = layer.q
                scope.translationY = layer.r
                scope.shadowElevation = layer.s
                scope.rotationX = layer.t
                scope.rotationY = layer.u
                scope.rotationZ = layer.v_3
                scope.cameraDistance = layer.w
                scope.transformOrigin = layer.x
                scope.shape = layer.y
                scope.clip = layer.z
                scope.renderEffect = layer.A
                scope.ambientShadowColor = layer.B
                scope.spotShadowColor = layer.C
                scope.compositingStrategy = layer.D
                Unit
            }
            19 -> {
                val scope = input as DisposableEffectScope
                val state = captured as BasicTooltipState
                // Returns the DisposableEffectResult from onDispose; the state's onDispose runs
                // when the effect leaves composition.
                scope.onDispose { state.onDispose() }
            }
            20 -> {
                val offset = input as Offset
                // The tap offset is ignored, and onClick runs only while the node is enabled.
                if ((captured as ClickableNode).enabled) { (captured as ClickableNode).onClick.invoke() }
                Unit
            }
            21 -> {
                val delta = (input as Number).toFloat()
                val thiz = captured as ScrollState
                // Only the rounded part of consumed moves value, and the remainder is kept in e
                // for the next call. With value 10, e 0, delta 2.6 and maxValue 100, value becomes
                // 13, e becomes -0.4 and 2.6 is returned. With maxValue 12, value becomes 12, e
                // becomes 0 and 2 is returned.
                val absolute = thiz.e + (thiz.value + delta)
                val clamped = absolute.coerceIn(0f, thiz.maxValue.toFloat())
                val consumed = clamped - thiz.value
                thiz.setValue(thiz.value + Math.round((consumed)))
                thiz.e = consumed - Math.round((consumed)).toFloat()
                // An unclamped scroll reports the whole delta; a clamped one reports consumed,
                // which includes the carried e.
                when ((absolute == clamped)) {
                    true -> { delta }
                    else -> { consumed }
                }
            }
            22 -> {
                // Yields null when the file is not a directory or cannot be listed, as
                // File.listFiles does.
                val pathname = input as java.io.File
                (pathname).listFiles((captured as java.io.FileFilter))
            }
            23 -> {
                // Returns whether the rename to the captured File succeeded; an ordinary failure
                // gives false.
                val pathname = input as java.io.File
                (pathname).renameTo((captured as java.io.File))
            }
            24 -> {
                val event = input as DragAndDropEvent
                (captured as ReceiveContentNode).dragAndDropRequestPermission(event)
                Unit
            }
            25 -> {
                // The Boolean is ignored, so any result refreshes the captured permission state.
                val it = input as Boolean
                (captured as MutablePermissionState).refreshPermissionStatus()
                Unit
            }
            // A null input fails the cast to Any and throws before anything is added.
            26 -> {
                (captured as SmartSet<Any?>).add((input as Any))
                Unit
            }
            27 -> {
                val drawScope = input as DrawScope
                val thiz = captured as GraphicsLayer
                val path = thiz.m
                // Draws without a clip unless o and clip are both true and the path m is present.
                when {
                    !(thiz.o) -> (thiz.e).invoke(drawScope)
                    !thiz.clip -> (thiz.e).invoke(drawScope)
                    path == null -> (thiz.e).invoke(drawScope)
                    else -> {
                        val fn = thiz.e
                        val clipOp = ClipOp.Intersect
                        drawScope.drawContext.let { dc: DrawContext ->
                            val bounds = dc.size
                            // Saving first confines the clip to this draw. Because the restore
                            // runs in finally, a draw that throws still leaves the context
                            // restored to the size read beforehand.
                            dc.canvas.save()
                            try {
                                dc.transform.clipPath(path, clipOp)
                                fn.invoke(drawScope)
                            } finally {
                                DrawContexts.restoreDrawContext(dc, bounds)
                            }
                        }
                    }
                }
                Unit
            }
            28 -> {
                val drawScope = input as DrawScope
                (captured as Painter).onDraw(drawScope)
            }
            else -> {
                // Handles every kind not matched above. Returns the built-ins' primitive array
                // type for the captured PrimitiveType, for example IntArray for INT.
                val thiz = input as ModuleDescriptor
                thiz.builtIns.getPrimitiveArrayKotlinType((captured as PrimitiveType))
            }
        }
    }
}
