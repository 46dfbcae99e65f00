// Stand-in for names that the compiled Android builds of Compose foundation and kotlin-reflect give
// (static `access$` accessors, `$foundation_release` members, obfuscated fields) to members that the
// served jars hold under their own names: each reaches the real member.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambda

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.AnnotatedString
import app.call
import app.hidden
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import androidx.compose.foundation.gestures.ScrollingLogic as Logic
import androidx.compose.foundation.pager.PagerState as Pager
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode as TextNode
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser as Eraser

/** The statics of classes that Kotlin sees none on; their names stand for this object here. */
internal object Statics {
    fun `_access$performScroll_3eAAhYA`(logic: Logic, scope: ScrollScope, delta: Offset, source: NestedScrollSource) =
        Offset(logic.call("performScroll-3eAAhYA", scope, delta.packedValue, source.value) as Long)

    fun `_access$performScroll`(state: Pager, delta: Float) = state.call("performScroll", delta)

    fun `_access$setSubstitution`(node: TextNode, text: AnnotatedString) = node.call("setSubstitution", text)

    fun `_access$invalidateForTranslate`(node: TextNode) = node.call("invalidateForTranslate")

    fun `_access$getErasedUpperBoundInternal`(eraser: Eraser, parameter: TypeParameterDescriptor, attributes: ErasureTypeAttributes) =
        eraser.call("getErasedUpperBoundInternal", parameter, attributes)
}

internal val ScrollingLogic = Statics
internal val PagerState = Statics
internal val TextAnnotatedStringNode = Statics
internal val TypeParameterUpperBoundEraser = Statics

internal val Logic.h get() = hidden("outerStateScope") as ScrollScope
internal val Logic.g get() = NestedScrollSource(hidden("latestScrollSource") as Int)

fun LazyListState.`onScroll$foundation_release`(distance: Float) = onScroll(distance)
fun LazyGridState.`onScroll$foundation_release`(distance: Float) = onScroll(distance)

fun LazyStaggeredGridState.Companion.`_access$onScroll`(state: LazyStaggeredGridState, distance: Float) =
    state.call("onScroll", distance) as Float

val TypeRegistry<*, *>.b get() = hidden("idCounter") as AtomicInteger
