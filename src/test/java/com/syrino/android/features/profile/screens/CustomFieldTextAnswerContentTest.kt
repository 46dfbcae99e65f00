/*
 * Checks who sees what in CustomFieldTextAnswerContent. A non-blank answer is shown to any viewer,
 * and a blank one gives only the signed-in owner an Add control whose tap opens the editor at the
 * field. Other viewers see nothing. The viewer is chosen by setting AppSession's currentUser
 * field, and render gathers each node's texts and content descriptions and can tap the last node.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.managers.AppSession
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomFieldTextAnswerContentTest {
    private val edits = mutableListOf<ProfileEditScrollTarget>()
    private val person = Person(7, "Ada", "Runner", "")

    // The session's user is set directly: signing in is AppSession's own job, tested there.
    private fun signInAs(user: User) =
        AppSession::class.java.getDeclaredField("currentUser").apply { isAccessible = true }.set(null, user)

    @After
    fun signOut() = signInAs(User.empty())

    /**
     * Lists a node and all of its descendants depth first, with each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** What showed: each node's texts and descriptions (read before the scene closes). */
    private fun render(field: CustomField, tap: Boolean = false): List<List<String>> {
        val content = CustomFieldTextAnswerContent(field, person, PersonState.Success(person) { edits += it })
        val scene = ImageComposeScene(300, 200, Density(1f)) { content() }
        try {
            scene.render()
            val nodes = scene.semanticsOwners.single().rootSemanticsNode.all()
            val shown = nodes.map {
                (it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } ?: emptyList()) +
                    (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
            }
            if (tap) {
                // The tap is a real pointer press and release at the centre of the last node in
                // tree order, so it reaches whatever is laid out there rather than calling a
                // semantics action directly.
                val center = nodes.last().boundsInRoot.center
                scene.sendPointerEvent(PointerEventType.Press, center)
                scene.sendPointerEvent(PointerEventType.Release, center)
            }
            return shown
        } finally {
            scene.close()
        }
    }


    @Test
    fun anAnswerIsShownToEveryone() {
        assertEquals(listOf("For the hills"), render(CustomField(3, "Why I run", textAnswer = "For the hills")).flatten())
    }

    @Test
    fun theOwnerOfABlankAnswerGetsAnAddButtonThatOpensTheEditor() {
        signInAs(User.from(UserData(id = 7)))
        // The signed-in user's id, 7, matches the person's id, which makes them the owner; an
        // answer of two spaces counts as blank.
        assertEquals(listOf("Add"), render(CustomField(3, "Why I run", textAnswer = "  "), tap = true).flatten())
        assertEquals(listOf(3L), edits.map { (it as ProfileEditScrollTarget.CustomField).id })
    }

    @Test
    fun othersSeeNothingForABlankAnswer() {
        // With no owner signed in and no answer given, the render yields a single node with
        // nothing in it.
        assertEquals(listOf(emptyList<String>()), render(CustomField(3, "Why I run")))
    }
}
