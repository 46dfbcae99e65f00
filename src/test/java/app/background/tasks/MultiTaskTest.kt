/*
 * Checks MultiTask, a Callable whose constructor arguments and kind select one job. The jobs are:
 * writing StreamingContent to an output stream, running a callable inside a gRPC Context, reading
 * a long through a Room DAO query, inserting logcat entries, and starting a BackgroundInitializer
 * on an executor. The Room cases build in-memory databases under Robolectric and close them at the
 * end.
 */
package app.background.tasks

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import com.google.api.client.util.StreamingContent
import com.syrino.android.data.models.LogcatEntry
import com.syrino.android.presenters.storage.LogcatDAO_Impl
import io.grpc.Context
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.apache.commons.lang3.concurrent.BackgroundInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MultiTaskTest {

    class WorkDatabase : RoomDatabase() {
        /**
         * Creates only the preference table, which is all PreferenceDao_Impl needs here.
         */
        override fun createAllTables(db: SQLiteDatabase) = db.execSQL(PreferenceDao_Impl.CREATE_TABLE)
    }

    @Test
    fun kind0WritesTheContentToTheStream() {
        val out = ByteArrayOutputStream()
        // The two-argument form writes the content into the stream and returns true.
        val result = MultiTask(StreamingContent { it.write("body".toByteArray()) }, out).call()
        assertEquals(true, result)
        assertEquals("body", out.toString())
    }

    @Test
    fun kind1RunsTheCallableInTheContextAndRestoresThePreviousOne() {
        val key = Context.key<String>("user")
        val context = Context.current().withValue(key, "ada")
        // Inside the call, key.get() sees "ada". Afterwards the previous context is current again,
        // so get returns null.
        val result = MultiTask(context, Callable { key.get() }, 1).call()
        assertEquals("ada", result)
        assertNull(key.get())
    }

    @Test
    fun kind2ReadsTheLongValueUntilTheQueryIsReleased() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WorkDatabase::class.java).build()
        val dao = PreferenceDao_Impl(database)
        dao.insertPreference(Preference("last_cancel_all_time_ms", 1234L))
        // The query has one bind slot, filled with the preference key, so the task reads 1234, the
        // long_value stored for it.
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, "last_cancel_all_time_ms")
        val task = MultiTask(dao, query, 2)
        assertEquals(1234L, task.call())
        // the statement can run again; releasing it (finalize) drops the bound key
        assertEquals(1234L, task.call())
        task.finalize()
        assertNull(task.call())
        database.close()
    }

    @Test
    fun kind3InsertsTheEntriesInOneTransaction() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LogcatDAO_Impl.LogDatabase::class.java).build()
        val entries = arrayOf(LogcatEntry(1L, 4, "Feed", "loaded"), LogcatEntry(2L, 6, "Chat", "failed"))
        // Kind 3 inserts both entries and returns their new ids 1 and 2. The query then confirms
        // the rows are stored in array order.
        val ids = MultiTask(LogcatDAO_Impl(database), entries, 3).call()
        assertEquals(listOf(1L, 2L), ids)
        database.query("SELECT tag FROM logcat ORDER BY id", null).use {
            assertTrue(it.moveToNext())
            assertEquals("Feed", it.getString(0))
            assertTrue(it.moveToNext())
            assertEquals("Chat", it.getString(0))
        }
        database.close()
    }

    @Test
    fun otherKindsInitializeAndShutTheExecutorDown() {
        val initializer = object : BackgroundInitializer<String>() {
            override fun initialize() = "ready"
        }
        val executor = Executors.newSingleThreadExecutor()
        // Kind 4 runs the initializer on the given executor, returns its result "ready", and
        // leaves the executor shut down.
        assertEquals("ready", MultiTask(initializer, executor, 4).call())
        assertTrue(executor.isShutdown)
    }
}
