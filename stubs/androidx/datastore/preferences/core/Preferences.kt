// Stand-in for AndroidX DataStore (androidx.datastore:datastore-preferences-core): the ending of a
// Preferences DataStore's file.
package androidx.datastore.preferences.core

object PreferencesSerializer {
    const val fileExtension = "preferences_pb"
}
