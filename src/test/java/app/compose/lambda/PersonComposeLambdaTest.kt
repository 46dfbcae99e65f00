/*
 * Renders PersonComposeLambda for a fixed person at several indices and checks which texts each
 * shows. Indices 0 and 4 show the full name, 3 shows no text, and any other index, negative
 * included, shows a profile link built from the first name.
 */
package app.compose.lambda

import com.syrino.android.data.models.Person
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonComposeLambdaTest {
    private val person = Person(3L, "Grace", "Hopper", "")

    /**
     * The index is the third argument; the middle 0 stays fixed in every case.
     */
    private fun texts(index: Int) = SceneTexts.of(PersonComposeLambda(person, 0, index))

    @Test
    fun zeroIsTheGameCenterPersonSection() = assertEquals(listOf("Grace Hopper"), texts(0))

    @Test
    fun threeIsTheAvatarAlone() = assertEquals(emptyList<String>(), texts(3))

    @Test
    fun fourIsThePreviewHeader() = assertEquals(listOf("Grace Hopper"), texts(4))

    @Test
    fun otherIndicesAreThePreviewBody() {
        assertEquals(listOf("View Grace's profile"), texts(5))
        assertEquals(listOf("View Grace's profile"), texts(-1))
    }
}
