/*
 * Runs SpaceSelectionCollector against a SpaceSelectionModel and records every Lce the model
 * posts. posted applies the start state and begins collection on an unconfined dispatcher. For
 * each step it then changes the model, sends snapshot apply notifications and yields three times
 * so the collector can react. Tests compare the posted sequence by action name, or by class name
 * for states that are not content.
 */
package app.selection

import androidx.compose.runtime.snapshots.Snapshot
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class SpaceSelectionCollectorTest {
    /**
     * Throb content with action NONE and flag false; one test later posts the same with the flag
     * true.
     */
    private val content = Lce.Content(Pair(SpaceSelectionActions.NONE, false))
    /**
     * An empty but loaded list of spaces.
     */
    private val rows = Lce.Content(listOf<SpaceItem>())

    /** Collects from a model that [start] set up while each step changes it, and gives what the collector posted. */
    private fun posted(start: SpaceSelectionModel.() -> Unit, vararg steps: SpaceSelectionModel.() -> Unit): List<Lce<Pair<SpaceSelectionActions, Any>>> = runBlocking {
        val actions = mutableListOf<Lce<Pair<SpaceSelectionActions, Any>>>()
        val model = SpaceSelectionModel { actions += it }.apply(start)
        // Unconfined runs the collector up to its first suspension before launch returns, so the
        // start state is seen before any step.
        val job = launch(Dispatchers.Unconfined) { with(SpaceSelectionCollector(model)) { collect() } }
        steps.forEach { step ->
            model.step()
            // Snapshot state changed outside a composition reaches observers only after apply
            // notifications are sent.
            Snapshot.sendApplyNotifications()
            repeat(3) { yield() }
        }
        // runBlocking waits for its children, so the collection is cancelled before the result is
        // returned.
        job.cancel()
        actions
    }

    private fun List<Lce<Pair<SpaceSelectionActions, Any>>>.names() =
        map { (it as? Lce.Content)?.value?.first?.name ?: it::class.simpleName }

    @Test
    fun notThrobbingPostsLoadingThenContentPostsNone() =
        assertEquals(listOf("Loading", "NONE"), posted({}, { throb.value = content }).names())

    @Test
    fun anErrorInEitherListWinsAndHandsOnTheSpaces() {
        val posted = posted({ throb.value = content; unpublishedSpaces.value = Lce.Error() })
        assertEquals(listOf("ERROR"), posted.names())
        // An error in the unpublished list is posted as ERROR, carrying the spaces list, still
        // Loading, as its second value.
        assertEquals(Lce.Loading::class, ((posted.single() as Lce.Content).value.second)::class)
    }

    @Test
    fun spacesThrobbingThenLoadedRevalidateSpacesTwice() = assertEquals(
        listOf("Throbbing", "REVALIDATING_SPACES", "REVALIDATING_SPACES", "NONE"),
        posted({ throb.value = content }, { spaces.value = Lce.Throbbing() }, { spaces.value = rows }, { throb.value = Lce.Content(Pair(SpaceSelectionActions.NONE, true)) }).names(),
    )

    @Test
    fun bothListsLoadedRevalidateTheUnpublishedSpaces() = assertEquals(
        listOf("Throbbing", "REVALIDATING_UNPUBLISHED_SPACES"),
        posted({ throb.value = content }, { spaces.value = rows; unpublishedSpaces.value = rows }).names(),
    )
}
