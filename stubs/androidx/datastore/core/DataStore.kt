// Stand-in for AndroidX DataStore (androidx.datastore:datastore-core): a value kept in a file, read as a
// flow and changed atomically.
package androidx.datastore.core

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    val data: Flow<T>

    suspend fun updateData(transform: suspend (t: T) -> T): T
}

/** Reads and writes a DataStore's value. */
interface Serializer<T> {
    val defaultValue: T

    suspend fun readFrom(input: InputStream): T

    suspend fun writeTo(t: T, output: OutputStream)
}

class CorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)
