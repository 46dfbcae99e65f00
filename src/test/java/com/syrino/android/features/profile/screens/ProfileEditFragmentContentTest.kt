/*
 * Checks the modes of ProfileEditFragmentContent with a signed-in user: mode 0 shows the editor
 * with the member's name, and mode 1 shows the title bar. The third test follows one custom field
 * from a blank answer on the profile into the editor. It edits the field's text there and waits
 * until the user holds the new answer with no pending changes.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileEditFragmentContentTest : OnMainActivity(signedIn = true) {
    private val fragment = ProfileEditFragment()

    @Test
    fun modeZeroShowsTheEditorOfTheMember() {
        User.current().userData.apply { firstName = "Ann"; lastName = "Lee" }
        assertEquals(listOf("Ann Lee"), (shown(fragment).view as ComposeView).texts)
    }

    @Test
    fun otherModesShowTheTitleBar() = assertEquals(listOf("Edit profile"), SceneTexts.of(ProfileEditFragmentContent(fragment, 1)))

    @Test
    fun theProfileShowsTheCustomFieldThatTheEditorEdits() {
        AppSession.currentNetwork = Network.from(NetworkData(7, primaryCustomField = CustomField(3, "Team")))
        User.current().userData.apply { id = 5; textCustomFields["3"] = "Oars" }
        lateinit var editor: ProfileEditFragment
        // details builds the profile's details section for person 5 with the given answer to field
        // 3; its edit callback shows a ProfileEditFragment created for the requested target and
        // keeps that fragment in editor.
        val details = { answer: String -> PersonSectionContent(PersonState.Success(Person(5, "", "", "", mapOf("3" to answer))) { editor = shown(ProfileEditFragment.create(it)) }, 0, 1) }
        assertEquals(listOf("Team", "Rowing"), SceneTexts.of(details("Rowing")))
        // With an empty answer, the last node is the control that opens the editor at the field,
        // and its click is run directly.
        SceneTexts.onNodes(details("")) { it.last().config[SemanticsActions.OnClick].action!!() }
        assertEquals(ProfileEditScrollTarget.CustomField(3), editor.scrollTarget)
        val scene = ImageComposeScene(400, 800) { ProfileEditScreenKt.ProfileEditScreen(editor.viewModel.userState, editor.viewModel.scrollState) }
        // Each call renders the scene first, so the nodes reflect the latest tap.
        fun nodes() = scene.render().let { scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) } }
        fun tap(i: Int) = nodes().mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }[i].action!!()
        // The indices passed to tap count only nodes that carry a click action.
        tap(2)
        assertEquals("Team: ", SceneTexts.texts(nodes()[0])[1])
        tap(1)
        nodes().firstNotNullOf { it.config.getOrNull(SemanticsActions.SetText) }.action!!(AnnotatedString("Eights"))
        scene.render()
        // The activity is paused, and the main looper then idles until the user has no unsaved
        // changes and field 3 reads Eights; the test expects the pause to commit the edit.
        controller.pause()
        assertTrue(idleUntil { !User.current().hasChanges && User.current().userData.textCustomFields["3"] == "Eights" })
        scene.close()
    }
}
