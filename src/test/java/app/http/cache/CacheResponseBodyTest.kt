/*
 * Tests CacheResponseBody, which serves a response body from an OkHttp DiskLruCache snapshot
 * together with content type and content length header strings. Each cache entry holds two values:
 * index 0 holds a request line and index 1 the body, and the body must come from index 1. The
 * Suppress annotation allows use of OkHttp's internal cache classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.http.cache

import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.io.FileSystem
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.nio.file.Files

class CacheResponseBodyTest {
    /**
     * App version 1, two values per entry and a 1024 byte size limit, in a new temporary directory
     * for each test instance.
     */
    private val cache = DiskLruCache(FileSystem.SYSTEM, Files.createTempDirectory("cache").toFile(), 1, 2, 1024, TaskRunner.INSTANCE)

    private fun snapshot(): DiskLruCache.Snapshot {
        val editor = cache.edit("entry")!!
        editor.newSink(0).buffer().use { it.writeUtf8("GET /feed") }
        editor.newSink(1).buffer().use { it.writeUtf8("hello") }
        // Commit publishes both values; until then the entry cannot be read and get would return
        // null.
        editor.commit()
        return cache["entry"]!!
    }

    @Test
    fun readsTheBodyFromEntryOneWithItsHeaders() {
        val body = CacheResponseBody(snapshot(), "text/plain; charset=utf-8", "5")
        assertEquals("text/plain; charset=utf-8", body.contentType().toString())
        assertEquals(5L, body.contentLength())
        assertEquals("hello", body.string())
    }

    @Test
    fun missingOrBadHeadersGiveNoTypeAndUnknownLength() {
        // A null content type gives no media type, and a length that is missing or not a number
        // gives -1, OkHttp's value for an unknown length.
        val body = CacheResponseBody(snapshot(), null, "five")
        assertNull(body.contentType())
        assertEquals(-1L, body.contentLength())
        assertEquals(-1L, CacheResponseBody(snapshot(), "text/plain", null).contentLength())
    }
}
