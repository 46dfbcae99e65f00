// Stand-in for AndroidX DataStore (androidx.datastore:datastore-preferences): where a Preferences
// DataStore's file lies, and the property delegate that names the store.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.File

fun Context.preferencesDataStoreFile(name: String): File =
    this.applicationContext.dataStoreFile("$name.${PreferencesSerializer.fileExtension}")

class PreferenceDataStoreSingletonDelegate(
    /** The store's name. */
    @JvmField val a: String,
)
