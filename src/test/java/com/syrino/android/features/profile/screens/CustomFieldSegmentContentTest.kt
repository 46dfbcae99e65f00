/*
 * Renders CustomFieldSegmentContent off screen and taps every clickable node. A field with no
 * segments shows no text, and its click sends the editor a CustomField scroll target with the
 * field's id. A field with segments shows only the first segment's title and hands that segment to
 * the click callback without opening the editor.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.models.Person
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomFieldSegmentContentTest {
    /**
     * edits collects the scroll targets passed to the state's edit callback, and clicked collects
     * the segments passed to the content's own click callback. JUnit builds a new instance for
     * each test, so both start empty every time.
     */
    private val edits = mutableListOf<ProfileEditScrollTarget>()
    private val clicked = mutableListOf<Segment>()
    private val state = PersonState.Success(Person(3L, "Grace", "Hopper", "")) { edits += it }

    /** Shows the field, taps what can be tapped, and gives the texts shown. */
    private fun showAndTap(field: CustomField): List<String> {
        val content = CustomFieldSegmentContent(field, state) { clicked += it }
        val scene = ImageComposeScene(400, 200, Density(1f)) { content() }
        try {
            scene.render()
            val nodes = scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
            // Every OnClick action in the tree is run, so a test sees the combined effect of all
            // tappable nodes; texts are then read from the node list captured before the taps.
            nodes.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.forEach { it() }
            return nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text }.orEmpty() }
        } finally {
            scene.close()
        }
    }

    @Test
    fun withoutSegmentsTheAddButtonOpensTheEditorAtTheField() {
        assertEquals(emptyList<String>(), showAndTap(CustomField(9L, "Teams")))
        assertEquals(listOf(9L), edits.map { (it as ProfileEditScrollTarget.CustomField).id })
    }

    @Test
    fun theFirstSegmentShowsAndATapHandsItOn() {
        val first = SegmentImpl(SpaceData(id = 21, title = "Design"))
        val field = CustomField(9L, "Teams", segments = listOf(first, SegmentImpl(SpaceData(id = 22, title = "Ops"))))
        assertEquals(listOf("Design"), showAndTap(field))
        assertEquals(listOf<Segment>(first), clicked)
        assertEquals(emptyList<ProfileEditScrollTarget>(), edits)
    }
}
