/*
 * Routes one-argument callbacks from many libraries through a single Function1 whose behaviour is
 * picked by the integer kind. Each branch casts target and p1 to the types that branch expects and
 * forwards them to a member of the target, so a kind paired with the wrong target fails with a
 * ClassCastException only when invoked. The branches handle scroll deltas that return the amount
 * applied, semantics and inspector setup, dispose and cancellation handlers, and map or type
 * lookups. Any kind outside 0..28 reaches the else branch, which treats the argument as an
 * AnnotatedString.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambda

import android.os.CancellationSignal
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.y_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.`LazyLayoutItemContentFactory$CachedItemContent$createContentLambda$1$1$1$invoke$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.`LazyLayoutPinnableItemKt$LazyLayoutPinnableItem$1$1$invoke$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.c_2
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.EditCommand
import androidx.datastore.core.SingleProcessDataStore
import androidx.work.JobListenableFuture
import androidx.work.impl.utils.futures.SettableFuture
import app.coroutines.ContinuationHolder
import app.datastore.FailedState
import app.lambdas.ErasedUpperBoundKey
import app.lazylayout.ItemContentEntry
import com.datadog.android.rum.internal.domain.scope.RumApplicationScope
import com.datadog.android.rum.internal.domain.scope.RumViewScope
import com.google.devtools.ksp.symbol.KSTypeReference
import com.google.gson.JsonObject
import com.squareup.kotlinpoet.ksp.TypeParameterResolver
import com.squareup.kotlinpoet.ksp.toTypeName
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

/**
 * target is the receiver captured for whichever branch kind selects; both values are fixed at
 * construction, so one instance takes the same branch on every call, and the arity 1 passed to
 * Lambda matches Function1.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns whatever the chosen branch's last expression yields: a scroll amount, a type, string
     * or dispose handle, true for the else branch, or Unit where the branch only has side effects.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The drag node's canDrag predicate is asked with the pointer type of the change,
                // so the answer depends on that type and not on the change's position.
                val change = p1 as PointerInputChange
                (target as DragGestureNode).canDrag.invoke(change.type)
            }
            1 -> {
                // The new bounds go to onFocusBoundsChanged on the target's E member, and Unit is
                // returned because that call's result isn't needed.
                val coordinates = p1 as LayoutCoordinates
                (target as y_2).E.onFocusBoundsChanged(coordinates)
                Unit
            }
            2 -> {
                val delta = p1 as Offset
                val logic = target as ScrollingLogic
                // The scroll runs with the logic's own h and g values beside the offset, so only
                // the delta differs between calls.
                ScrollingLogic.`_access$performScroll_3eAAhYA`(logic, logic.h, delta, logic.g)
            }
            3 -> {
                val offset = p1 as Offset
                (target as OffsetPredicateOwner).predicate.invoke(offset)
            }
            4 -> {
                val reference = p1 as KSTypeReference
                // Converts a KSP type reference to a KotlinPoet type name, resolving any type
                // parameters it mentions through the captured resolver.
                reference.toTypeName(target as TypeParameterResolver)
            }
            5 -> {
                val cause = p1 as Throwable?
                val holder = target as ContinuationHolder
                // The cause, which may be null, is passed on as is, and clearing the field
                // afterwards makes a second invocation find null and do nothing.
                holder.continuation?.cancel(cause)
                holder.continuation = null
                Unit
            }
            6 -> {
                // Describes the padding modifier to the inspector under the name padding, with the
                // captured PaddingValues as its single paddingValues property.
                val info = p1 as InspectorInfo
                info.name = "padding"
                info.properties["paddingValues"] = target as PaddingValues
                Unit
            }
            7 -> {
                val refiner = p1 as KotlinTypeRefiner
                (target as IntersectionTypeConstructor).refine(refiner).createType()
            }
            8 -> {
                val key = p1 as ErasedUpperBoundKey
                // The key carries both the type parameter and its attributes, which are passed to
                // the eraser separately.
                val typeParameter = key.typeParameter
                TypeParameterUpperBoundEraser.`_access$getErasedUpperBoundInternal`(
                    target as TypeParameterUpperBoundEraser,
                    typeParameter,
                    key.typeAttributes,
                )
            }
            9 -> {
                // The delta is negated before the list state consumes it and the result negated
                // back; for example p1 = 10 calls onScroll(-10), and if that returns -10 the
                // branch yields 10.
                val delta = (p1 as Number).toFloat()
                -(target as LazyListState).`onScroll$foundation_release`(-delta)
            }
            10 -> {
                // Same sign flip as kind 9, applied to the grid state.
                val delta = (p1 as Number).toFloat()
                -(target as LazyGridState).`onScroll$foundation_release`(-delta)
            }
            11 -> {
                // The scope is only cast to check its type; the result is the dispose object
                // constructed around the captured item entry.
                p1 as DisposableEffectScope
                `LazyLayoutItemContentFactory$CachedItemContent$createContentLambda$1$1$1$invoke$$inlined$onDispose$1`(target as ItemContentEntry)
            }
            12 -> {
                // Like kind 11, but the dispose object is built around the captured c_2 target.
                p1 as DisposableEffectScope
                `LazyLayoutPinnableItemKt$LazyLayoutPinnableItem$1$1$invoke$$inlined$onDispose$1`(target as c_2)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val map = p1 as MutableMap<String, Any?>
                // Copies every entry of the application scope's RUM context into the caller's map,
                // overwriting keys already there.
                map.putAll((target as RumApplicationScope).getRumContext().toMap())
                Unit
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val map = p1 as MutableMap<String, Any?>
                val scope = target as RumViewScope
                map.putAll(scope.getRumContext().toMap())
                // Written after putAll, so view_timestamp_offset wins over any context entry with
                // the same name.
                map["view_timestamp_offset"] = scope.`getServerTimeOffsetInMs$dd_sdk_android_release`()
                Unit
            }
            15 -> {
                (p1 as Number).toInt()
                // Every index yields the same captured span.
                target as StaggeredGridItemSpan
            }
            16 -> {
                // Same sign flip as the list and grid branches, for the staggered grid state.
                val delta = (p1 as Number).toFloat()
                -LazyStaggeredGridState.`_access$onScroll`(target as LazyStaggeredGridState, -delta)
            }
            17 -> {
                val delta = (p1 as Number).toFloat()
                // Unlike the list and grid branches, the pager gets the delta with no sign flip
                // and its result is returned as is.
                PagerState.`_access$performScroll`(target as PagerState, delta)
            }
            18 -> {
                // Whatever string is passed, the result is the value of getAndIncrement on the
                // registry's b counter.
                p1 as String
                (target as TypeRegistry<*, *>).b.getAndIncrement()
            }
            19 -> {
                // Reads target[property].id as a string; Gson's getAsJsonObject returns null for
                // an absent member, so a missing property throws a NullPointerException here.
                val property = p1 as String
                (target as JsonObject).getAsJsonObject(property).getAsJsonPrimitive("id").asString
            }
            20 -> {
                // A non-null throwable of any kind cancels the signal, while a null argument
                // leaves it untouched.
                if ((p1 as Throwable?) != null) {
                    (target as CancellationSignal).cancel()
                }
                Unit
            }
            21 -> {
                // A failure is published as FailedState before the file is released; a null error
                // skips that step but the release below still runs.
                val error = p1 as Throwable?
                if (error != null) {
                    (target as SingleProcessDataStore<*>).h.value = FailedState(error)
                }
                // Release the file so that another store may use it again
                val companion = SingleProcessDataStore.Companion
                val lock = companion.`getActiveFilesLock$datastore_core`()
                val store = target as SingleProcessDataStore<*>
                // The path is removed under the companion's active-files lock, so this removal
                // can't interleave with other access guarded by that lock.
                synchronized(lock) {
                    companion.`getActiveFiles$datastore_core`().remove(store.a().absolutePath)
                }
                Unit
            }
            22 -> {
                (p1 as SemanticsPropertyReceiver).role = target as Role
                Unit
            }
            // Publishes cursor handle info: a Cursor handle at the provider's offset, read once
            // when this block runs, anchored in the middle, with the flag set to true.
            23 -> {
                (p1 as SemanticsPropertyReceiver)[SelectionHandleInfoKey] = SelectionHandleInfo(
                    Handle.Cursor,
                    (target as OffsetProvider).provide(),
                    SelectionHandleAnchor.Middle,
                    true,
                )
                Unit
            }
            24 -> {
                // Losing focus hides the password characters; gaining focus leaves their
                // visibility as it is.
                if (!(p1 as FocusState).isFocused) {
                    (target as SecureTextFieldController).passwordInputTransformation.hide()
                }
                Unit
            }
            25 -> {
                var delta = (p1 as Number).toFloat()
                val position = target as TextFieldScrollerPosition
                // Clamp the scroll so the offset stays within 0..maximum
                val newOffset = position.offset + delta
                // Example: offset 90, maximum 100, delta 25 gives 115, so delta becomes 10 and
                // offset ends at 100; offset 5, delta -8 gives -3, so delta becomes -5 and offset
                // ends at 0.
                if (newOffset > position.maximum) {
                    delta = position.maximum - position.offset
                } else if (newOffset < 0.0f) {
                    delta = -position.offset
                }
                position.offset = position.offset + delta
                // The clamped delta is returned, so the caller receives the amount actually
                // applied rather than the amount asked for.
                delta
            }
            26 -> {
                val error = p1 as Throwable?
                val jobFuture = target as JobListenableFuture<*>
                if (error == null) {
                    // A null error requires the inner future b to be done already, otherwise
                    // require throws IllegalArgumentException.
                    require(jobFuture.b.isDone)
                } else if (error is CancellationException) {
                    // Cancellation cancels b, allowing interruption of a running task.
                    jobFuture.b.cancel(true)
                } else {
                    val future: SettableFuture<*> = jobFuture.b
                    // Any other failure is set on b unwrapped one level to its cause when it has
                    // one.
                    future.setException(error.cause ?: error)
                }
                Unit
            }
            27 -> {
                val command = p1 as EditCommand
                (target as RecordingInputConnection).a(command)
                Unit
            }
            28 -> {
                val cause = p1 as Throwable?
                @Suppress("UNCHECKED_CAST")
                val channels = target as Array<ReceiveChannel<*>>
                // Cancel every channel, keeping the first failure and suppressing the rest
                var firstError: Throwable? = null
                // An empty array cancels nothing and the branch returns Unit.
                for (channel in channels) {
                    try {
                        channel.cancelConsumed(cause)
                    } catch (error: Throwable) {
                        if (firstError == null) {
                            firstError = error
                        } else {
                            firstError.addSuppressed(error)
                        }
                    }
                }
                // Throwing only after the loop lets a failing channel not stop the remaining ones
                // from being cancelled.
                if (firstError != null) {
                    throw firstError
                }
                Unit
            }
            else -> {
                val text = p1 as AnnotatedString
                val node = target as TextAnnotatedStringNode
                // The substitution text is set on the node before it is invalidated for
                // translation, and the branch returns true.
                TextAnnotatedStringNode.`_access$setSubstitution`(node, text)
                TextAnnotatedStringNode.`_access$invalidateForTranslate`(node)
                true
            }
        }
    }
}
