/*
 * Checks CheersServiceImpl.getCheers against a local server. Two stored cheers for post 5 come
 * back as a Success with user ids 7 and 8. A stopped server yields a Failure. The @After stop runs
 * even when a test has already stopped the server itself.
 */
package com.syrino.android.features.cheers.service

import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.data.ChatBackend
import com.syrino.server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CheersServiceImplTest : OnMainActivity() {
    private val backend = Backend.startServer()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun givesThePostsCheersFromTheServer() {
        backend.put("posts/5/cheers/1", """{"id": 1, "post_id": 5, "user": {"id": 7}}""")
        backend.put("posts/5/cheers/2", """{"id": 2, "post_id": 5, "user": {"id": 8}}""")

        val result = ChatBackend.awaitOnMain { CheersServiceImpl().getCheers(5, 1, 20) }

        val cheers = (result as SimpleResult.Success).data
        // The ids are sorted because the order the server returns them in is not part of the
        // check.
        assertEquals(listOf(7L, 8L), cheers.map { it.user.id }.sorted())
    }

    @Test
    fun aFailedRequestGivesItsError() {
        // Stopping the server before the call makes the request fail.
        backend.stop()

        val result = ChatBackend.awaitOnMain { CheersServiceImpl().getCheers(5, 1, 20) }

        assertTrue(result is SimpleResult.Failure)
    }
}
