// Stand-in for AndroidX DataStore (androidx.datastore:datastore): the one DataStore of a file under the
// app's files, as a property delegate on Context.
package androidx.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun Context.dataStoreFile(fileName: String): File = File(applicationContext.filesDir, "datastore/$fileName")

fun <T> dataStore(
    fileName: String,
    serializer: Serializer<T>,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, DataStore<T>> = DataStoreSingletonDelegate(fileName, serializer, scope)

class DataStoreSingletonDelegate<T> internal constructor(
    /** The file name. */
    @JvmField val a: String,
    private val serializer: Serializer<T>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<T>> {
    private val lock = Any()
    private var instance: DataStore<T>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<T> = instance ?: synchronized(lock) {
        instance ?: DataStoreFactory.create(serializer, scope) { thisRef.applicationContext.dataStoreFile(a) }
            .also { instance = it }
    }
}
