// Stand-in for AndroidX DataStore (androidx.datastore:datastore-preferences): the one Preferences
// DataStore of a name, as a property delegate on Context.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun Context.preferencesDataStoreFile(name: String): File =
    this.applicationContext.dataStoreFile("$name.${PreferencesSerializer.fileExtension}")

fun preferencesDataStore(
    name: String,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, DataStore<Preferences>> = PreferenceDataStoreSingletonDelegate(name, scope)

class PreferenceDataStoreSingletonDelegate internal constructor(
    /** The store's name. */
    @JvmField val a: String,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()
    private var instance: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = instance ?: synchronized(lock) {
        instance ?: PreferenceDataStoreFactory.create(scope) { thisRef.applicationContext.preferencesDataStoreFile(a) }
            .also { instance = it }
    }
}
