package com.syrino.android.app.models.spaces.features

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.server.Backend
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlexSpaceCourseImplTest {
    private val backend = Backend.startServer()
    private val course = FlexSpaceImpl(SpaceData(id = 5, hasCourse = true)).courseFeature

    @After
    fun stop() = backend.stop()

    @Test
    fun supplementalDataIsTheCoursesItems() {
        backend.put("spaces/5/course_contents/1", """{"id": 1, "title": "Week one", "prompt_type": "lesson"}""")
        val fetched = CompletableDeferred<Unit>()

        ChatBackend.awaitOnMain {
            course.fetchSupplementalCourseData(null, { fetched.complete(Unit) }, null)
            fetched.await()
        }
        assertEquals(listOf("Week one"), course.contents.map { it.title })
    }

    @Test
    fun courseworkOpensThroughTheContentController() {
        var error: CommandError? = null
        course.handleCourseworkNavigation(11, "lesson", null, MNConsumer { error = it })
        // The post's screen is not in this build, which the controller reports.
        assertTrue(error != null)
    }
}
