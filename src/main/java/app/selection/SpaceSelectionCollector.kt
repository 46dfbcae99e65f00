/*
 * Maps the combined state of a SpaceSelectionModel to a single value written to model.action.
 * snapshotFlow watches three state holders, and each new triple becomes ERROR, Throbbing,
 * REVALIDATING_SPACES, REVALIDATING_UNPUBLISHED_SPACES, NONE or Loading. previousState carries the
 * last recorded triple between emissions, so the result can depend on the previous state.
 */
package app.selection

import androidx.compose.runtime.snapshotFlow
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SpaceSelectionCollector(
    private val model: SpaceSelectionModel
) {
    /**
     * A CoroutineScope extension that suspends while the flow is collected; collectLatest cancels
     * an unfinished block when a newer triple arrives.
     */
    suspend fun CoroutineScope.collect() {
        // Last state seen by the collector, kept across emissions
        var previousState: Triple<Lce<Pair<SpaceSelectionActions, Boolean>>, Lce<List<SpaceItem>>, Lce<List<SpaceItem>>>? = null

        snapshotFlow {
            Triple(model.throb.value, model.spaces.value, model.unpublishedSpaces.value)
        }.collectLatest { (throb, spaces, unpublishedSpaces) ->
            val currentState = Triple(throb, spaces, unpublishedSpaces)
            // Destructuring binds throb to isThrobbing and spaces to needsToReValidateSpaces; the
            // third component is not bound.
            val (isThrobbing, needsToReValidateSpaces) = currentState
            val hasSpaces = spaces is Lce.Content<List<SpaceItem>>
            val hasUnpublishedSpaces = unpublishedSpaces is Lce.Content<List<SpaceItem>>

            // An error in either list takes precedence and returns without updating previousState.
            if (spaces is Lce.Error<List<SpaceItem>> || unpublishedSpaces is Lce.Error<List<SpaceItem>>) {
                model.action.value(Lce.Content(Pair(SpaceSelectionActions.ERROR, needsToReValidateSpaces)))
                return@collectLatest
            }

            if (isThrobbing is Lce.Content<*>) {
                when {
                    // The first Content throb, with no earlier triple recorded, emits Throbbing;
                    // the state is recorded at the end.
                    previousState == null -> {
                        model.action.value(Lce.Throbbing())
                    }

                    // Spaces throbbing now, or in the last recorded triple, both count as
                    // revalidation; for example, spaces going from Throbbing to Content emits
                    // REVALIDATING_SPACES twice.
                    needsToReValidateSpaces is Lce.Throbbing<List<SpaceItem>> ||
                            previousState?.second is Lce.Throbbing<List<SpaceItem>> -> {
                        model.action.value(Lce.Content(Pair(SpaceSelectionActions.REVALIDATING_SPACES, needsToReValidateSpaces)))
                        // The third element is reread from the model rather than taken from the
                        // emitted value.
                        previousState = Triple(isThrobbing, needsToReValidateSpaces, model.unpublishedSpaces.value)
                        return@collectLatest
                    }

                    hasSpaces && hasUnpublishedSpaces -> {
                        model.action.value(Lce.Content(Pair(SpaceSelectionActions.REVALIDATING_UNPUBLISHED_SPACES, needsToReValidateSpaces)))
                        previousState = Triple(isThrobbing, needsToReValidateSpaces, model.unpublishedSpaces.value)
                        return@collectLatest
                    }

                    else -> {
                        model.action.value(Lce.Content(Pair(SpaceSelectionActions.NONE, needsToReValidateSpaces)))
                    }
                }
            } else {
                // Any throb value that isn't Content maps to Loading, and the state is still
                // recorded.
                model.action.value(Lce.Loading())
            }

            previousState = Triple(isThrobbing, needsToReValidateSpaces, model.unpublishedSpaces.value)
        }
    }
}
