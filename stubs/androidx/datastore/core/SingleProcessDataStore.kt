// Stand-in for AndroidX DataStore (androidx.datastore:datastore-core): the DataStore of one process. It
// holds its state in h, and one file has at most one active store.
package androidx.datastore.core

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

class SingleProcessDataStore<T>(private val produceFile: () -> File) {

    /** The state: not read yet, the current value, or the error that ended the store. */
    @JvmField
    val h = MutableStateFlow<Any?>(UnInitialized)
    private var file: File? = null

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

    private object UnInitialized

    class Final(val error: Throwable)

    companion object {
        private val activeFiles = HashSet<String>()
        private val activeFilesLock = Any()

        fun `getActiveFiles$datastore_core`(): MutableSet<String> = activeFiles

        fun `getActiveFilesLock$datastore_core`(): Any = activeFilesLock
    }
}
