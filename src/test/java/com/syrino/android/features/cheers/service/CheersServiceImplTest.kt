package com.syrino.android.features.cheers.service

import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheersServiceImplTest {
    private val backend = Backend.startServer()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun stop() {
        activity.destroy()
        backend.stop()
    }

    @Test
    fun givesThePostsCheersFromTheServer() {
        backend.put("posts/5/cheers/1", """{"id": 1, "post_id": 5, "user": {"id": 7}}""")
        backend.put("posts/5/cheers/2", """{"id": 2, "post_id": 5, "user": {"id": 8}}""")

        val result = ChatBackend.awaitOnMain { CheersServiceImpl().getCheers(5, 1, 20) }

        val cheers = (result as SimpleResult.Success).data
        assertEquals(listOf(7L, 8L), cheers.map { it.user.id }.sorted())
    }

    @Test
    fun aFailedRequestGivesItsError() {
        backend.stop()

        val result = ChatBackend.awaitOnMain { CheersServiceImpl().getCheers(5, 1, 20) }

        assertTrue(result is SimpleResult.Failure)
    }
}
