// Stand-in for AndroidX DataStore (androidx.datastore:datastore-core): the DataStore of one process. It
// reads its file on first use, writes each change to a temporary file renamed over it, and holds its
// state in h; one file has at most one active store.
package androidx.datastore.core

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SingleProcessDataStore<T>(
    private val produceFile: () -> File,
    private val serializer: Serializer<T>,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : DataStore<T> {

    /** The state: not read yet, the current value, or the error that ended the store. */
    @JvmField
    val h = MutableStateFlow<Any?>(UnInitialized)
    private val mutex = Mutex()
    private var file: File? = null

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion { error ->
            if (error != null) h.value = Final(error)
            synchronized(activeFilesLock) { file?.let { activeFiles.remove(it.absolutePath) } }
        }
    }

    /** The store's file, produced once and registered as active. */
    fun a(): File = file ?: synchronized(activeFilesLock) {
        file ?: produceFile().also {
            val path = it.absolutePath
            check(activeFiles.add(path)) {
                "There are multiple DataStores active for the same file: $path. You should either maintain your " +
                    "DataStore as a singleton or confirm that there is no two DataStore's active on the same file " +
                    "(by confirming that the scope is cancelled)."
            }
            file = it
        }
    }

    override val data: Flow<T> = flow {
        if (h.value === UnInitialized) mutex.withLock { readIfNeeded() }
        emitAll(
            h.transform { state ->
                @Suppress("UNCHECKED_CAST")
                when (state) {
                    is Data<*> -> emit(state.value as T)
                    is Final -> throw state.error
                    UnInitialized -> {}
                    else -> throw IllegalStateException("This DataStore has failed: $state")
                }
            }.distinctUntilChanged()
        )
    }

    override suspend fun updateData(transform: suspend (t: T) -> T): T = mutex.withLock {
        readIfNeeded()
        @Suppress("UNCHECKED_CAST")
        val current = (h.value as Data<T>).value
        val updated = transform(current)
        if (updated != current) {
            write(updated)
            h.value = Data(updated)
        }
        updated
    }

    private suspend fun readIfNeeded() {
        when (val state = h.value) {
            is Data<*> -> return
            is Final -> throw state.error
        }
        val value = withContext(Dispatchers.IO) {
            try {
                FileInputStream(a()).use { serializer.readFrom(it) }
            } catch (e: FileNotFoundException) {
                if (a().exists()) throw e
                serializer.defaultValue
            }
        }
        h.value = Data(value)
    }

    private suspend fun write(value: T) = withContext(Dispatchers.IO) {
        val target = a()
        target.parentFile?.mkdirs()
        val scratch = File(target.absolutePath + ".tmp")
        FileOutputStream(scratch).use {
            serializer.writeTo(value, it)
            it.fd.sync()
        }
        if (!scratch.renameTo(target)) {
            throw IOException("Unable to rename $scratch. This likely means that there are multiple instances of " +
                "DataStore for this file. Ensure that you are only creating a single instance of datastore for this file.")
        }
    }

    private object UnInitialized

    private class Data<T>(val value: T)

    class Final(val error: Throwable)

    companion object {
        private val activeFiles = HashSet<String>()
        private val activeFilesLock = Any()

        fun `getActiveFiles$datastore_core`(): MutableSet<String> = activeFiles

        fun `getActiveFilesLock$datastore_core`(): Any = activeFilesLock
    }
}

object DataStoreFactory {
    fun <T> create(
        serializer: Serializer<T>,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile: () -> File,
    ): DataStore<T> = SingleProcessDataStore(produceFile, serializer, scope)
}
