/*
 * Packs many small deferred actions into one Function0 class: each instance captures a receiver,
 * an argument and a caseIndex, and invoke picks a branch by caseIndex, casts the two captured
 * values to the types that branch expects and runs it. Branches cover Kotlin type refinement, lazy
 * layout item providers, DataStore and SharedPreferences files, text field selection and
 * transformation, WalletConnect message handling, and Material drawer, backdrop, dismiss and
 * snackbar state. Nothing is cached, so each call recomputes from the captured values. A value of
 * the wrong type fails with ClassCastException when invoke runs, not when the instance is built.
 * The file-level suppression lets the branches reach internal members of these libraries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import layout.RulerHolder
import pager.PagerIntervalContent
import textfield.OffsetMapper
import textfield.TransformedText
import material.SnackbarHostHolder
import grid.LazyGridItemProvider
import staggered.LazyStaggeredGridItemProvider
import collections.CollectionUtils2
import predicates.SnackbarRemovalPredicate

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.CodepointTransformation
import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.toVisualText
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.datastore.dataStoreFile
import androidx.datastore.DataStoreSingletonDelegate
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.`ConstraintController$track$1$listener$1`

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.refineTypes
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.walletconnect.Session
import org.walletconnect.impls.FileWCSessionStore
import org.walletconnect.impls.OkHttpTransport

/**
 * caseIndex selects the branch: values 0 to 28 have their own branch, and any other value falls to
 * the listener removal at the end.
 */
class ActionLambda(
    val receiver: Any?,
    val argument: Any?,
    val caseIndex: Int
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * The result type depends on the branch: a computed object, true, a string, null when a
     * transformation changes nothing, or Unit for branches run only for their side effects.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Refines the argument constructor's supertypes with the refiner that the receiver holds.
        0 -> (receiver as TypeRefinerHolder).typeRefiner.let { typeRefiner ->
            typeRefiner.refineTypes((argument as AbstractTypeConstructor).supertypes)
        }
        1 -> {
            // The wrapped type is produced by invoking c on every call, then refined by the
            // receiver.
            val type = (argument as LazyWrappedType).c.invoke() as KotlinTypeMarker
            (receiver as KotlinTypeRefiner).refineType(type)
        }
        2 -> {
            val supertypes = (receiver as NewCapturedTypeConstructor).supertypes as Iterable<UnwrappedType>
            // Presizes the result list with a capacity from CollectionUtils2, then refines each
            // supertype with the argument refiner, keeping the source order.
            val refined = ArrayList<UnwrappedType>(CollectionUtils2.collectionSizeOrDefault(supertypes, 10))
            for (type in supertypes) {
                refined.add(type.refine(argument as KotlinTypeRefiner))
            }
            refined
        }
        3 -> receiver.let {
            // The provider and its key-to-index map are built from the same interval content and
            // the grid state's nearest range; cases 5 and 6 repeat this pattern for staggered
            // grids and pagers.
            val nearestRangeState = receiver as State<LazyGridIntervalContent>
            LazyGridItemProvider(
                argument as LazyGridState,
                nearestRangeState.value,
                NearestRangeKeyIndexMap(argument.nearestRange, nearestRangeState.value)
            )
        }
        // Runs the rulers block only when the measure result has one, passing it the placeable's
        // ruler scope; a null block does nothing.
        4 -> {
            (receiver as RulerHolder).measureResult.rulers?.invoke((argument as LookaheadCapablePlaceable).rulerScope)
            Unit
        }
        5 -> {
            val lazyStaggeredGridIntervalContent=receiver as State<LazyStaggeredGridIntervalContent>
            LazyStaggeredGridItemProvider(
                argument as LazyStaggeredGridState,
               lazyStaggeredGridIntervalContent.value,
                NearestRangeKeyIndexMap(argument.nearestRange,lazyStaggeredGridIntervalContent.value)
            )
        }
        6 -> {
            val pagerIntervalContent=receiver as State<PagerIntervalContent>
            PagerLazyLayoutItemProvider(
                argument as PagerState,
               pagerIntervalContent.value,
                NearestRangeKeyIndexMap(argument.nearestRange,pagerIntervalContent.value)
            )
        }
        // A non-null receiver Rect wins. Otherwise the layout's bounds at the origin are used: an
        // attached layout of size 100x40 gives Rect(0, 0, 100, 40), and a detached one gives null.
        7 -> { receiver as Rect? ?: (argument as LayoutCoordinates)
            .takeIf { it.isAttached }?.size?.toSize()?.toRect()}
        8 -> (receiver as Context).dataStoreFile((argument as DataStoreSingletonDelegate<*>).a)
        // MODE_PRIVATE limits the preferences file to this app; the argument string is the file
        // name.
        9 -> (receiver as Context).getSharedPreferences(argument as String, Context.MODE_PRIVATE)
        10 -> {
            val value = receiver as TextFieldValue
            // Writes back only when the selection or the composition changed, so a value that
            // differs from the state only in its text leaves the state as it is.
            if (value.selection != (argument as MutableState<TextFieldValue>).value.selection
                || value.composition != argument.value.composition
            ) {
                argument.value = value
            }
            Unit
        }
        11 -> {
            (receiver as LegacyTextFieldState).let { it.onImeActionPerformed(
                (argument as ImeOptions).imeAction
            )
                // Reports the IME action as handled no matter what onImeActionPerformed did.
                true }
        }
        12 -> (receiver as Context).preferencesDataStoreFile((argument as PreferenceDataStoreSingletonDelegate).a)
        13 -> {
            // Asks for focus only when the selection state is unfocused, so a focused field gets
            // no repeat request.
            if (!(receiver as TextFieldSelectionState).isFocused) {
                (argument as TextFieldDecoratorModifierNode).requestFocus()
            }
            Unit
        }
        // Takes the text from e's value when that holds a TransformedText, otherwise from a's
        // value, and runs it through the codepoint transformation.
        14 -> (receiver as TransformedTextFieldState).let { transformed ->
            val transformedText = transformed.e?.value as TransformedText?
            val originalText = transformedText?.text ?: (receiver as TransformedTextFieldState).a.value
            val selectionWedgeAffinity = (receiver as TransformedTextFieldState).selectionWedgeAffinity
            // A fresh calculator records the offset changes made by toVisualText, so the selection
            // and composition can be mapped to visual positions with the field's wedge affinity.
            val offsetMappingCalculator = OffsetMappingCalculator()
            val visualText = (
                    originalText.toVisualText(
                        argument as CodepointTransformation,
                        offsetMappingCalculator
                    )
                    )

            // When toVisualText hands back the same instance, the branch returns null instead of a
            // TransformedText.
            if (visualText !== originalText) {
                val visualSelection = OffsetMapper.mapToVisual(
                    originalText.selection,
                    offsetMappingCalculator,
                    selectionWedgeAffinity
                )
                // A missing composition stays null; a present one is mapped the same way as the
                // selection.
                val visualComposition = originalText.composition?.let { range ->
                    OffsetMapper.mapToVisual(
                        range,
                        offsetMappingCalculator,
                        selectionWedgeAffinity
                    )
                }
                TransformedText(
                    TextFieldCharSequence(
                        visualText,
                        visualSelection,
                        visualComposition
                    ),
                    offsetMappingCalculator
                )
            } else null
        }
        15 -> (receiver as TransformedTextFieldState).let { transformed->
            val originalText = transformed.a.value
            val selectionWedgeAffinity = transformed.selectionWedgeAffinity
            val offsetMappingCalculator =OffsetMappingCalculator()
            // The buffer starts from the untransformed text and records each edit made by the
            // output transformation into the calculator.
            val textFieldBuffer = TextFieldBuffer(originalText, offsetMappingCalculator = offsetMappingCalculator)
            with(argument as OutputTransformation) { textFieldBuffer.transformOutput() }

            // Zero recorded changes means the transformation edited nothing, so the branch returns
            // null and maps nothing.
            if (textFieldBuffer.changes.changeCount != 0) {

                val primaryOutputSelection = OffsetMapper.mapToVisual(
                    originalText.selection,
                    offsetMappingCalculator,
                    selectionWedgeAffinity
                )
                val primaryOutputComposition = originalText.composition?.let { composition ->
                    OffsetMapper.mapToVisual(
                        composition,
                        offsetMappingCalculator,
                        selectionWedgeAffinity
                    )
                }
                TransformedText(
                    textFieldBuffer.toTextFieldCharSequence(
                        primaryOutputSelection,
                        primaryOutputComposition
                    ),
                  offsetMappingCalculator
                )
            } else null
        }
        // Only builds a message naming the handle being dragged and the handle passed in; nothing
        // is cancelled here.
        16 -> "Selection Handle drag cancelled for draggingHandle: ${(receiver as TextFieldSelectionState).draggingHandle} definedOn: ${argument as Handle}"
        // Cases 17 and 18 compute the magnifier center from the manager and the size currently
        // held in the state.
        17->  calculateSelectionMagnifierCenterAndroid(receiver as SelectionManager, (argument as MutableState<IntSize>).value)
        18 -> calculateSelectionMagnifierCenterAndroid(receiver as TextFieldSelectionManager, (argument as MutableState<IntSize>).value)
        // Parses the JSON string with the store's a and casts the result to a nullable map.
        19 -> (receiver as FileWCSessionStore).a.fromJson(argument as String) as Map<*, *>?
        20 -> (receiver as OkHttpTransport).let { transport ->
            transport.a.fromJson(argument as String)?.let { map -> with(transport) { map.toMessage() }?.let(transport.i::invoke) }
            // A null parse result or a null message skips the call to i; the branch returns Unit
            // either way.
            Unit
        }
        // Wraps the throwable in an Error status and hands it to the callback's onStatus.
        21 -> Session.Status.Error(argument as Throwable).let((receiver as Session.Callback)::onStatus)
        22 -> (receiver as AnchoredDraggableState<Any?>).let{
            val scope = receiver.anchoredDragScope
            val permittedValues = receiver.anchors
            val newTarget = (argument)
            // positionOf gives NaN for a value with no anchor. In that case no drag happens and
            // dragTarget keeps its value, but b still receives the target.
            val position = permittedValues.positionOf(newTarget)
            if (position.isNaN().not()) {
                scope.dragTo(position)
                receiver.dragTarget = null
            }
            receiver.b(newTarget)
            Unit
        }
        23 ->{
            (receiver as BackdropScaffoldState).density = argument as Density
            Unit
        }
        24 -> (receiver as BottomDrawerState).let {
            // Always true: the branch reports success even when confirmStateChange rejects Closed
            // and no close is launched.
            val checkImpl = true
            val currentValue = BottomDrawerValue.Closed
             if (it.confirmStateChange(currentValue)) {
                (argument as CoroutineScope).launch { 
                    // close runs in a launched coroutine, so invoke returns without waiting for
                    // it.
                    it.close()
                }
            }
            checkImpl
        }
        25 -> (receiver as DrawerState).let {
            // Asks the anchored draggable state's confirmValueChange whether Closed is allowed;
            // the branch returns true whether or not it is.
            val checkImpl = it.anchoredDraggableState.confirmValueChange.invoke(DrawerValue.Closed)
            if (checkImpl) {
                (argument as CoroutineScope).launch {
                    it.close()
                }
            }
            true
        }
        // Cases 26 and 28 build a new drawer or dismiss state from the receiver value and the
        // argument's confirmation function.
        26->(receiver as DrawerValue).let {
            DrawerState(
                initialValue = it,
                confirmStateChange = argument as (DrawerValue) -> Boolean
            )
        }
        27 -> (argument as SnackbarHostHolder).let { holder->
            val newSnackbar = holder.current
            (receiver as SnackbarData).let { data ->
                if (data !=newSnackbar){
                    // When the receiver snackbar is no longer the current one, the items matching
                    // the predicate for it are removed and the holder's scope, if there is one, is
                    // invalidated.
                    holder.items.removeAll(SnackbarRemovalPredicate(data, 9))
                    holder.scope?.invalidate()
                }
            }
        }
        28 -> {
            (receiver as DismissValue).let {
                DismissState(initialValue = it,
                    confirmStateChange = (argument as (DismissValue) -> Boolean))
            }
        }
        else -> {
            (receiver as ConstraintController<Any?>).a.removeListener(argument as `ConstraintController$track$1$listener$1`)
            // Every caseIndex outside 0 to 28 lands here, removing the listener from a and
            // returning Unit.
            Unit
        }

    }
}
