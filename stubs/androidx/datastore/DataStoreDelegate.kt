// Stand-in for AndroidX DataStore (androidx.datastore:datastore): where a DataStore's file lies under the
// app's files, and the property delegate that names the file.
package androidx.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File = File(applicationContext.filesDir, "datastore/$fileName")

class DataStoreSingletonDelegate<T>(
    /** The file name. */
    @JvmField val a: String,
)
